package app.callbacks;

import androidx.fragment.app.S_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back press callback state with its owner and a mode value.
 */
public final class BackCallbackHolder {
    public androidx.activity.u_2 backCallback;
    /**
     * Copy-on-write, so iterating callbacks sees a snapshot even if entries are added or removed
     * meanwhile.
     */
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public Object owner;
    public int priority;

    public BackCallbackHolder(boolean isEnabled) {
        this.enabled = isEnabled;

        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * Starts disabled, with priority 8.
     */
    public BackCallbackHolder(S_2 dispatcher) {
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
}
