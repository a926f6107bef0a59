/*
 * Button handler for MainActivity's overlay permission dialog. Action 0 records a denial with a
 * toast, and any other action opens the system overlay permission screen for this package. Both
 * paths dismiss the dialog and clear overlayDialogShown.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

public final class OverlayPermissionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Dialog dialog;

    public OverlayPermissionListener(MainActivity mainActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.overlayDialogShown = false;
                this.dialog.dismiss();
                Toast toastMakeText = Toast.makeText(mainActivity, "You denied overlay permission.", 0);
                toastMakeText.setGravity(17, 0, 0);
                toastMakeText.show();
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The package URI makes the settings screen open on this app's own entry.
                intent.setData(Uri.parse("package:" + mainActivity2.getPackageName()));
                // Request code 101 identifies the settings result in the activity's
                // onActivityResult.
                mainActivity2.startActivityForResult(intent, 101);
                this.dialog.dismiss();
                mainActivity2.overlayDialogShown = false;
                break;
        }
    }
}
