/*
 * Holds the views of one gesture row for its adapter, so binding a row needs no view lookups.
 */
package app.gesture;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** Views of one gesture row (layout item_gesture); the root is the card. */
public final class GestureBinding {
    public final MaterialCardView root;
    /** The stored gesture drawn as a bitmap. */
    public final ImageView bitmapView;
    /** The app's icon, or the fallback icon when the gesture name is no installed package. */
    public final ImageView fallbackIcon;
    /** Edit icon of the row. */
    public final ImageView actionButton;
    /** The app's label, or the raw gesture name. */
    public final TextView nameView;

    /** kind is the row kind the adapter builds (1, the gesture row). */
    public GestureBinding(MaterialCardView root, ImageView bitmapView, ImageView fallbackIcon,
                          ImageView actionButton, TextView nameView, int kind) {
        // kind is not stored; only the five views are kept.
        this.root = root;
        this.bitmapView = bitmapView;
        this.fallbackIcon = fallbackIcon;
        this.actionButton = actionButton;
        this.nameView = nameView;
    }
}
