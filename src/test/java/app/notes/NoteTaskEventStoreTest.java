/*
 * Runs NoteTask's kinds against a real SQLite store whose limits, clock and namespace are
 * injected, then checks the tables directly with SQL. Kind 0, through a holder, saves an event and
 * schedules an upload; kind 3 inserts one event into a given database; kind 2 turns event rows
 * from a cursor into PersistedEvent objects; kind 1 builds a metrics response from drop rows. The
 * clock is the mutable now field, and scheduled collects each scheduler call as backend name,
 * attempt and force flag joined into one string.
 */
package app.notes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import builders.ClientMetricsBuilder;
import encoding.PayloadEncoding;
import eventstore.PersistedEvent;
import eventstore.SQLiteEventStore;
import eventstore.StoreLimits;
import metrics.DropReason;
import metrics.EventBatch;
import metrics.LogEventDropped;
import metrics.MetricsResponse;
import priority.Priority;
import scheduling.EventStoreHolder;
import transport.EventPayload;
import transport.TransportContext;
import transport.TransportEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NoteTask's event-store roles over a real SQLite store. */
@RunWith(RobolectricTestRunner.class)
public class NoteTaskEventStoreTest {
    private final List<String> scheduled = new ArrayList<>();
    private final TransportContext context = new TransportContext("cct", new byte[]{1, 2}, Priority.HIGHEST);
    private long now = 5_000L;

    /**
     * maxBytes caps the whole store; the second limit is the largest payload kept inline in the
     * events row, and larger payloads are split into chunks of that size.
     */
    private SQLiteEventStore store(long maxBytes, int rowLimit) {
        return new SQLiteEventStore(RuntimeEnvironment.getApplication(), null, new StoreLimits(maxBytes, rowLimit),
                () -> now, () -> "com.example");
    }

    private EventStoreHolder holder(SQLiteEventStore store) {
        return new EventStoreHolder(store, (c, attempt, force) -> scheduled.add(c.backendName + attempt + force));
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        // Byte i holds i, so a reassembled payload shows whether its chunks were joined in order.
        for (int i = 0; i < size; i++) bytes[i] = (byte) i;
        return bytes;
    }

    private static TransportEvent event(String name, int size, String encoding, Integer code) {
        return new TransportEvent(name, code, new EventPayload(new PayloadEncoding(encoding), bytes(size)), 100L, 7L,
                Map.of("a", "1", "b", "2"));
    }

    private static long number(SQLiteDatabase db, String sql, Object arg) {
        return DatabaseUtils.longForQuery(db, sql, arg == null ? null : new String[]{String.valueOf(arg)});
    }

    @Test
    public void executeStoresEventInNumberedChunksWithMetadataThenSchedules() {
        SQLiteEventStore store = store(StoreLimits.DEFAULT.maxStorageBytes, 4);
        // execute returns null and makes one schedule call: backend cct, attempt 1, force false.
        assertNull(new NoteTask(holder(store), context, event("big", 10, "json", 3), 0).execute());
        assertEquals(List.of("cct1false"), scheduled);

        SQLiteDatabase db = store.getDatabase();
        long id = number(db, "SELECT _id FROM events WHERE transport_name = ?", "big");
        assertEquals(0, number(db, "SELECT inline FROM events WHERE _id = ?", id));
        List<String> chunks = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT sequence_num, length(bytes) FROM event_payloads WHERE event_id = ?"
                + " ORDER BY sequence_num", new String[]{String.valueOf(id)})) {
            while (c.moveToNext()) chunks.add(c.getInt(0) + ":" + c.getInt(1));
        }
        // 10 bytes against a limit of 4 leave the events row non-inline and make chunks 1:4, 2:4
        // and 3:2, numbered from 1.
        assertEquals(List.of("1:4", "2:4", "3:2"), chunks);
        // Each of the two metadata map entries gets its own row.
        assertEquals(2, number(db, "SELECT COUNT(*) FROM event_metadata WHERE event_id = ?", id));

        // A payload exactly at the row limit stays inline; the same context row is reused.
        Long small = (Long) new NoteTask(store, event("small", 4, "json", null), context, 3).apply(db);
        // apply(db) returned the new row id, so the inline flag is read from that row.
        assertEquals(1, number(db, "SELECT inline FROM events WHERE _id = ?", small));
        assertEquals(1, number(db, "SELECT COUNT(*) FROM transport_contexts", null));
    }

    @Test
    public void fullStoreRecordsCacheFullDropInsteadOfEvent() {
        // With a 1-byte cap the store counts as full, so every insert is refused.
        SQLiteEventStore store = store(1, 80);
        SQLiteDatabase db = store.getDatabase();
        // A refused insert returns -1 and counts a drop for its log source; the second attempt
        // adds to the same row, reaching 2.
        assertEquals(-1L, new NoteTask(store, event("log", 3, "json", null), context, 3).apply(db));
        new NoteTask(holder(store), context, event("log", 3, "json", null), 0).execute();

        assertEquals(0, number(db, "SELECT COUNT(*) FROM events", null));
        assertEquals(2, number(db, "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 2 AND log_source = ?", "log"));
        // Scheduling still happens after a refused save.
        assertEquals(List.of("cct1false"), scheduled);
    }

    @Test
    public void readBackRebuildsChunkedPayloadsAndDefaultsMissingEncoding() {
        SQLiteEventStore store = store(StoreLimits.DEFAULT.maxStorageBytes, 4);
        SQLiteDatabase db = store.getDatabase();
        long big = (Long) new NoteTask(store, event("big", 10, "json", 3), context, 3).apply(db);
        new NoteTask(store, event("small", 2, null, null), context, 3).apply(db);

        List<PersistedEvent> out = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload,"
                + " code, inline FROM events ORDER BY _id", null)) {
            // Kind 2 appends one PersistedEvent per row to out and returns null.
            assertNull(new NoteTask(store, out, context, 2).apply(c));
        }
        assertEquals(2, out.size());
        PersistedEvent first = out.get(0);
        assertEquals(big, first.id);
        assertSame(context, first.context);
        // The non-inline row gets its 10 bytes back from the chunks, with the context passed to
        // the task attached.
        assertArrayEquals(bytes(10), first.event.payload.bytes);
        assertEquals(Integer.valueOf(3), first.event.code);
        assertArrayEquals(bytes(2), out.get(1).event.payload.bytes);
        // A null encoding is replaced by the shared DEFAULT_ENCODING object, while a null code
        // stays null.
        assertSame(SQLiteEventStore.DEFAULT_ENCODING, out.get(1).event.payload.encoding);
        assertNull(out.get(1).event.code);
    }

    @Test
    public void metricsGroupDropsBySourceWithStorageFiguresAndUploadWindow() {
        SQLiteEventStore store = store(1_000_000, 80);
        SQLiteDatabase db = store.getDatabase();
        store.recordDroppedEvent(3, DropReason.CACHE_FULL, "a");
        store.recordDroppedEvent(4, DropReason.SERVER_ERROR, "a");
        store.recordDroppedEvent(5, DropReason.MESSAGE_TOO_OLD, "b");
        // A raw row with reason 9 is not one of the recorded reasons and comes back as
        // REASON_UNKNOWN.
        db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[]{"b", 9, 1});
        // Advancing the clock sets the window end; the start stays at the earlier 5 000.
        now = 9_000L;

        MetricsResponse response;
        try (Cursor c = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
                + " ORDER BY log_source, reason", null)) {
            response = (MetricsResponse) new NoteTask(store, new HashMap<>(), new ClientMetricsBuilder(), 1).apply(c);
        }
        Map<String, String> bySource = new TreeMap<>();
        for (EventBatch batch : response.batches) {
            StringBuilder counts = new StringBuilder();
            for (LogEventDropped dropped : batch.logEventDropped) counts.append(dropped.reason).append(dropped.eventsDroppedCount).append(' ');
            bySource.put(batch.logSource, counts.toString().trim());
        }
        assertEquals(Map.of("a", "CACHE_FULL3 SERVER_ERROR4", "b", "MESSAGE_TOO_OLD5 REASON_UNKNOWN1"), bySource);
        assertEquals(5_000L, response.window.startMs);
        assertEquals(9_000L, response.window.endMs);
        // The current cache size is positive, and the namespace is the supplier's "com.example".
        assertTrue(response.globalMetrics.storageMetrics.currentCacheSizeBytes > 0);
        assertEquals(StoreLimits.DEFAULT.maxStorageBytes, response.globalMetrics.storageMetrics.maxCacheSizeBytes);
        assertEquals("com.example", response.appNamespace);
    }
}
