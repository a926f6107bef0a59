package app.pending;

import android.app.PendingIntent;

public final class AlarmEntry {
    public final int requestId;
    public final int flags;
    public final PendingIntent operation;
    public boolean active = false;

    /**
     * Only id, type and operation are kept. The other arguments are not stored.
     */
    public AlarmEntry(int id, int type, long when, long interval, PendingIntent operation, PendingIntent showIntent, PendingIntent snoozeIntent, PendingIntent dismissIntent) {
        this.requestId = id;
        this.flags = type;
        this.operation = operation;
    }
}
