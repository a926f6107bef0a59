// Stand-in for the transport runtime's SQLite event store: events waiting for upload (payloads
// inline or in numbered chunks, with metadata), their transport contexts, counts of dropped events
// and the time of the last metrics upload.
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import encoding.PayloadEncoding;
import metrics.DropReason;
import priority.PriorityMapper;
import transport.TransportContext;

public final class SQLiteEventStore {
    /** Encoding assumed for a stored event whose encoding column is NULL. */
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    private static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL,"
                + " inline BOOLEAN NOT NULL DEFAULT 1,"
                + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
        "CREATE TABLE event_payloads (event_id INTEGER NOT NULL, sequence_num INTEGER NOT NULL,"
                + " bytes BLOB NOT NULL, PRIMARY KEY (event_id, sequence_num),"
                + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL,"
                + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
        "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))",
        "CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER PRIMARY KEY)",
    };

    public final StoreLimits limits;
    public final Clock clock;
    /** Gives the app's namespace reported with the client metrics. */
    public final Supplier<String> nameProvider;
    private final SQLiteOpenHelper openHelper;

    /** A null name keeps the store in memory. */
    public SQLiteEventStore(Context context, String name, StoreLimits limits, Clock clock,
            Supplier<String> nameProvider) {
        this.limits = limits;
        this.clock = clock;
        this.nameProvider = nameProvider;
        this.openHelper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
                // The metrics window of a new store starts at its creation.
                ContentValues values = new ContentValues();
                values.put("last_metrics_upload_ms", SQLiteEventStore.this.clock.getTime());
                db.insert("global_log_event_state", null, values);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        // Opened in a single attempt, so a locked database fails at once; the real store retries
        // while the database is locked until its timeout, then throws.
        return openHelper.getWritableDatabase();
    }

    /** Runs the work in one transaction on the store's database; a throw rolls it back. */
    public Object runInTransaction(ResultHandler work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = work.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Adds count to the dropped events of this source and reason. */
    public void recordDroppedEvent(long count, DropReason reason, String logSource) {
        runInTransaction(value -> {
            SQLiteDatabase db = (SQLiteDatabase) value;
            db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count)"
                    + " VALUES (?, ?, 0)", new Object[]{logSource, reason.number});
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
            return null;
        });
    }

    /** The row id of the context with this backend, priority and extras, or null when none is stored. */
    public static Long getContextId(SQLiteDatabase db, TransportContext context) {
        String where = "backend_name = ? AND priority = ?";
        List<String> args = new ArrayList<>();
        args.add(context.backendName);
        args.add(String.valueOf(PriorityMapper.toValue(context.priority)));
        if (context.extras == null) {
            where += " AND extras IS NULL";
        } else {
            where += " AND extras = ?";
            args.add(Base64.encodeToString(context.extras, Base64.DEFAULT));
        }
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where,
                args.toArray(new String[0]), null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
