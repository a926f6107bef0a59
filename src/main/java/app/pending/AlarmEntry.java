package app.pending;

import android.app.PendingIntent;

public final class AlarmEntry {
    public final int availability;
    public final int installState;
    public final PendingIntent pendingIntent;
    public boolean intentUsed = false;

    /**
     * Only id, type and operation are kept. The other arguments are not stored.
     */
    public AlarmEntry(int id, int type, long when, long interval, PendingIntent operation, PendingIntent showIntent, PendingIntent snoozeIntent, PendingIntent dismissIntent) {
        this.availability = id;
        this.installState = type;
        this.pendingIntent = operation;
    }
}
