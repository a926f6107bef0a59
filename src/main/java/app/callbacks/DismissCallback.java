/*
 * Result handler for a keyguard dismiss request from LockScreenActivity. Cancellation and errors
 * only show a short toast, while success passes the stored action to the activity's launchApp.
 */
package app.callbacks;

import android.app.KeyguardManager;
import android.widget.Toast;

import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

public final class DismissCallback extends KeyguardManager.KeyguardDismissCallback {
    public final LockScreenActivity activity;
    /**
     * Kept unchanged from construction and used only when the dismiss succeeds.
     */
    public final String action;

    public DismissCallback(LockScreenActivity lockScreenActivity, String str) {
        this.activity = lockScreenActivity;
        this.action = str;
    }

    @Override
    public final void onDismissCancelled() {
        Toast.makeText(this.activity, "Dismiss cancelled", 0).show();
    }

    @Override
    public final void onDismissError() {
        Toast.makeText(this.activity, "Dismiss error", 0).show();
    }

    @Override
    public final void onDismissSucceeded() {
        LockScreenActivity lockScreenActivity = this.activity;
        lockScreenActivity.launchApp(lockScreenActivity, this.action);
    }
}
