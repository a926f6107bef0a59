/*
 * Carries the result of an update check: the availability and install-state codes, the intent that
 * starts the update flow, and a mutable intentUsed flag.
 */
package app.pending;

import android.app.PendingIntent;

public final class UpdateInfo {
    public final int availability;
    public final int installState;
    public final PendingIntent pendingIntent;
    /**
     * The only mutable field; it starts false for every new instance.
     */
    public boolean intentUsed = false;

    /**
     * Only availability, installState and pendingIntent are kept; the rest are not stored.
     */
    public UpdateInfo(int availability, int installState, long when, long interval, PendingIntent pendingIntent, PendingIntent showIntent, PendingIntent snoozeIntent, PendingIntent dismissIntent) {
        this.availability = availability;
        this.installState = installState;
        this.pendingIntent = pendingIntent;
    }
}
