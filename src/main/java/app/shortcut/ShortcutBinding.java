/*
 * Groups the views of one lock-screen shortcut tile, so its adapter can set the icon and take taps
 * without looking views up again.
 */
package app.shortcut;

import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of one lock-screen shortcut tile; the root is also the area that takes the tap. */
public final class ShortcutBinding {
    public final RelativeLayout root;
    public final ShapeableImageView icon;
    public final RelativeLayout clickArea;

    /** kind is the item kind the adapter builds (5, the shortcut tile). */
    public ShortcutBinding(RelativeLayout root, ShapeableImageView icon, RelativeLayout clickArea, int kind) {
        // kind is not stored; only the three views are kept.
        this.root = root;
        this.icon = icon;
        this.clickArea = clickArea;
    }
}
