/*
 * Click handler for LockScreenActivity: action 0 opens the notes list, action 1 opens the gestures
 * list, and any other value just closes the lock screen. Every branch finishes the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.GesturesListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.NotesListActivity;

public final class LockScreenClickListener implements View.OnClickListener {
    public final int action;
    public final LockScreenActivity activity;

    public LockScreenClickListener(LockScreenActivity lockScreenActivity, int action) {
        this.action = action;
        this.activity = lockScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        LockScreenActivity lockScreenActivity = this.activity;
        switch (this.action) {
            case 0:
                lockScreenActivity.startActivity(new Intent(lockScreenActivity, (Class<?>) NotesListActivity.class));
                // Finishing after the start call removes the lock screen from the back stack, so
                // going back from the notes list does not return to it.
                lockScreenActivity.finish();
                return;
            case 1:
                lockScreenActivity.startActivity(new Intent(lockScreenActivity, (Class<?>) GesturesListActivity.class));
                lockScreenActivity.finish();
                return;
            default:
                // Unknown actions also land here, closing the lock screen without opening
                // anything.
                lockScreenActivity.finish();
                return;
        }
    }
}
