/*
 * When the dialog appears, its window is stretched to full width while height still follows the
 * content, and the positive button takes focus; the window step is skipped when the dialog has no
 * window.
 */
package licenses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;

/** Once the licences dialog shows: widens it to the screen width and puts the focus on its close button. */
public final class ShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog alert = (AlertDialog) dialog;
        Window window = alert.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
    }
}
