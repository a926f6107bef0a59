/*
 * A self-reposting tick that writes the current 24-hour HH:mm time into the lock screen's hint
 * text once a second.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

/**
 * The lock screen's clock: shows the current time in the hint text and runs again a second later
 * on the activity's handler, until onDestroy removes it.
 */
public final class TimeUpdateRunnable implements Runnable {
    public final LockScreenActivity activity;

    public TimeUpdateRunnable(LockScreenActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.hintText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        // Reposting this same instance keeps a single chain alive; every extra post of it would
        // start another chain running alongside.
        activity.getHandler().postDelayed(this, 1000);
    }
}
