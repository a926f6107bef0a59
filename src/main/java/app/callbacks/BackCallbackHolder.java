package app.callbacks;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.ExitScreen;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back press callback state with its owner and a mode value.
 */
public final class BackCallbackHolder extends OnBackPressedCallback {
    /**
     * Copy-on-write, so iterating callbacks sees a snapshot even if entries are added or removed
     * meanwhile.
     */
    public final CopyOnWriteArrayList callbacks;
    public Object owner;
    public int priority;

    public BackCallbackHolder(boolean isEnabled) {
        super(isEnabled);

        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * Starts disabled, with priority 8.
     */
    public BackCallbackHolder(FragmentManager dispatcher) {
        this(false);

        this.priority = 8;
        this.owner = dispatcher;
    }

    /**
     * Starts enabled, with the caller's priority.
     */
    public BackCallbackHolder(NotificationBaseActivity activity, int priority) {
        this(true);

        this.priority = priority;
        this.owner = activity;
    }

    /**
     * Priority 6 (the main screen) leaves through the exit screen, 8 pops the fragment manager's
     * back stack, every other priority finishes its screen. The dispatcher is never called again
     * from here, as the toolbar arrows go through it to this callback.
     */
    @Override
    public void handleOnBackPressed() {
        if (priority == 8) {
            ((FragmentManager) owner).popBackStackImmediate();
            return;
        }
        NotificationBaseActivity activity = (NotificationBaseActivity) owner;
        if (priority == 6) {
            activity.startActivity(new Intent(activity, ExitScreen.class));
        } else {
            activity.finish();
        }
    }
}
