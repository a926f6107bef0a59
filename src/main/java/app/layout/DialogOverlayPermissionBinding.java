/*
 * Inflates the overlay-permission dialog and keeps its two tappable rows for the dialog's holder
 * to wire up.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import applock.appshortcut.lockscreen.appshortcutlockscreen.R;
import viewutil.ViewFinder;

/** Views of the overlay-permission dialog (layout dialog_overlay_permission). */
public final class DialogOverlayPermissionBinding {
    private final View root;
    /** Opens the overlay-permission settings. */
    public final RelativeLayout relSettings;
    /** Closes the dialog. */
    public final RelativeLayout relCancel;

    /**
     * Private, so inflate is the only way to get an instance, and the views always come from the
     * same layout.
     */
    private DialogOverlayPermissionBinding(View root, RelativeLayout relSettings, RelativeLayout relCancel) {
        this.root = root;
        this.relSettings = relSettings;
        this.relCancel = relCancel;
    }

    public View getRoot() {
        return root;
    }

    /** Inflates the dialog layout without a parent; throws when a required view is missing. */
    public static DialogOverlayPermissionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is attached nowhere until the caller places it, for
        // example as the dialog's view.
        View view = inflater.inflate(R.layout.dialog_overlay_permission, null, false);
        return new DialogOverlayPermissionBinding(view, ViewFinder.requireChildViewById(view, R.id.relSettings),
                ViewFinder.requireChildViewById(view, R.id.relCancel));
    }
}
