/*
 * Closes the licences dialog from its button; dismiss also runs the dialog's dismiss listener, if
 * one is set.
 */
package licenses;

import android.content.DialogInterface;

/** The licences dialog's close button: closes the dialog. */
public final class OkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
