/*
 * Stores transport events in SQLite, reads them back, builds a metrics report of dropped events,
 * and handles the popup menu on a note row. The int kind and the three Object slots mean different
 * things depending on which method runs. execute stores an event by running a kind-3 instance
 * inside the store's transaction, then asks the scheduler to schedule the event's context. apply
 * branches on kind: 2 turns cursor rows into PersistedEvents, 3 writes one event with its payload
 * and metadata, and any other value turns dropped-event counts into a MetricsResponse.
 * onMenuItemClick deletes, shares or opens a note for editing.
 */
package app.notes;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AddNotesActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.R;

import kotlin.collections.CollectionsKt;

import app.db.AppDatabaseHelper;

import app.checks.Checks;

import app.model.NotesModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

public final class NoteTask implements widget.Task, eventstore.ResultHandler, PopupMenu.OnMenuItemClickListener {
    /**
     * Picks the branch in apply; execute and onMenuItemClick never read it.
     */
    public final int kind;
    /**
     * The EventStoreHolder in execute, the SQLiteEventStore in apply, and the NotesAdapter in
     * onMenuItemClick.
     */
    public final Object first;
    /**
     * The TransportContext in execute; in apply, the output list (kind 2), the event to store
     * (kind 3) or the source-to-drops map (other kinds); the NoteViewHolder in onMenuItemClick.
     */
    public final Object second;
    /**
     * The TransportEvent in execute; in apply, the TransportContext for kinds 2 and 3 or the
     * ClientMetricsBuilder otherwise; the NotesModel in onMenuItemClick.
     */
    public final Object third;

    /**
     * Stores the arguments as given; kind comes last in the argument list.
     */
    public NoteTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object execute() {
        scheduling.EventStoreHolder eventStoreHolder = (scheduling.EventStoreHolder) this.first;
        eventstore.SQLiteEventStore eventStore = (eventstore.SQLiteEventStore) eventStoreHolder.eventStore;
        // Dereferences the store so a null store fails here with NullPointerException, before
        // anything is logged or written.
        eventStore.getClass();
        transport.TransportContext transportContext = (transport.TransportContext) this.second;
        transport.TransportEvent transportEvent = (transport.TransportEvent) this.third;
        String tag = logging.Logs.getTag("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message string is only built when debug logging is on for
        // this tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + transportContext.priority + ", name=" + transportEvent.transportName + " for destination " + transportContext.backendName);
        }
        // Event and context swap places here so that case 3 of apply finds the event in second and
        // the context in third; the result is the new row id, or -1 when storage is full.
        Long rowId = (Long) eventStore.runInTransaction(new NoteTask(eventStore, transportEvent, transportContext, 3));
        // A null result throws NullPointerException; otherwise the id is not used.
        rowId.getClass();
        // The context is scheduled after every store attempt, including one that returned -1
        // because storage was full.
        eventStoreHolder.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        // Case 3 uses this preset reason when it drops an event; the default branch overwrites it
        // for each row.
        metrics.DropReason dropReason = metrics.DropReason.CACHE_FULL;
        switch (this.kind) {
            case 2: {
                // Reads stored events from the cursor into the list in "second"
                Cursor cursor = (Cursor) obj;
                eventstore.SQLiteEventStore eventStore = (eventstore.SQLiteEventStore) this.first;
                eventStore.getClass();
                // Columns are read by position: 0 id, 1 transport name, 2 event time, 3 uptime, 4
                // encoding, 5 inline payload, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    int inline = cursor.getInt(7);
                    events.EventBuilder builder = new events.EventBuilder();
                    // Metadata is not read here, so each rebuilt event carries an empty map.
                    HashMap map = new HashMap();
                    builder.metadata = map;
                    String string = cursor.getString(1);
                    // One row with a null transport name stops the whole read with
                    // NullPointerException.
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = string;
                    builder.eventMillis = Long.valueOf(cursor.getLong(2));
                    builder.uptimeMillis = Long.valueOf(cursor.getLong(3));
                    // A non-zero flag means the whole payload sits in column 5; zero means case 3
                    // split it into event_payloads rows.
                    if (inline != 0) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to the store's default encoding.
                        encoding.PayloadEncoding payloadEncoding = encodingName == null ? eventstore.SQLiteEventStore.DEFAULT_ENCODING : new encoding.PayloadEncoding(encodingName);
                        builder.payload = new transport.EventPayload(payloadEncoding, cursor.getBlob(5));
                    } else {
                        String encodingName = cursor.getString(4);
                        encoding.PayloadEncoding payloadEncoding = encodingName == null ? eventstore.SQLiteEventStore.DEFAULT_ENCODING : new encoding.PayloadEncoding(encodingName);
                        // Ordering by sequence_num makes joining the chunks rebuild the bytes in
                        // the order case 3 wrote them.
                        Cursor cursorQuery = eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList arrayList = new ArrayList();
                            int totalSize = 0;
                            // The first pass gathers the chunks and sums their lengths so the
                            // result is allocated once; chunks of 4, 4 and 2 bytes give a 10-byte
                            // array.
                            while (cursorQuery.moveToNext()) {
                                byte[] blob = cursorQuery.getBlob(0);
                                arrayList.add(blob);
                                totalSize += blob.length;
                            }
                            bytes = new byte[totalSize];
                            int offset = 0;
                            // The second pass copies each chunk at a running offset: 0, then 4,
                            // then 8 in that example.
                            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                                byte[] chunk = (byte[]) arrayList.get(i3);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading or copying throws.
                            cursorQuery.close();
                        }
                        builder.payload = new transport.EventPayload(payloadEncoding, bytes);
                    }
                    // A null code column leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = Integer.valueOf(cursor.getInt(6));
                    }
                    transport.TransportEvent transportEvent = builder.build();
                    // Every event read by this cursor is tied to the one context in third.
                    transport.TransportContext transportContext = (transport.TransportContext) this.third;
                    ((ArrayList) this.second).add(new eventstore.PersistedEvent(eventId, transportContext, transportEvent));
                }
                return null;
            }
            case 3: {
                // Persists the event in "second" for the context in "third"
                SQLiteDatabase database = (SQLiteDatabase) obj;
                eventstore.SQLiteEventStore eventStore = (eventstore.SQLiteEventStore) this.first;
                // Storage in use is page_size times page_count; for example, 4096 × 250 gives
                // 1,024,000 bytes.
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long usedBytes = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                eventstore.StoreLimits limits = eventStore.limits;
                transport.TransportEvent transportEvent = (transport.TransportEvent) this.second;
                // At or above the limit the event is not written: one CACHE_FULL drop is recorded
                // for its transport name and -1 is returned.
                if (usedBytes >= limits.maxStorageBytes) {
                    eventStore.recordDroppedEvent(1L, dropReason, transportEvent.transportName);
                    return -1L;
                }
                transport.TransportContext transportContext = (transport.TransportContext) this.third;
                // An existing context row is reused; otherwise a new transport_contexts row is
                // inserted and its row id becomes context_id.
                Long contextId = eventstore.SQLiteEventStore.getContextId(database, transportContext);
                Long l;
                if (contextId != null) {
                    l = contextId;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext.backendName);
                    contentValues.put("priority", Integer.valueOf(priority.PriorityMapper.toValue(transportContext.priority)));
                    // A newly created context starts with next_request_ms set to 0.
                    contentValues.put("next_request_ms", (Integer) 0);
                    if (transportContext.extras != null) {
                        // Extras are stored as Base64 text with default flags; null extras leave
                        // the column out.
                        contentValues.put("extras", Base64.encodeToString(transportContext.extras, 0));
                    }
                    l = Long.valueOf(database.insert("transport_contexts", null, contentValues));
                }
                byte[] payloadBytes = transportEvent.payload.bytes;
                int maxBlobBytes = limits.maxBlobBytesPerRow;
                // A payload exactly as long as maxBlobBytesPerRow still counts as fitting in the
                // row.
                boolean z = payloadBytes.length <= maxBlobBytes;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", l);
                contentValues2.put("transport_name", transportEvent.transportName);
                contentValues2.put("timestamp_ms", Long.valueOf(transportEvent.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(transportEvent.uptimeMillis));
                contentValues2.put("payload_encoding", transportEvent.payload.encoding.name);
                contentValues2.put("code", transportEvent.code);
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(z));
                // An oversized payload leaves an empty blob and inline false in the events row;
                // its bytes go only to event_payloads.
                contentValues2.put("payload", z ? payloadBytes : new byte[0]);
                long insertedId = database.insert("events", null, contentValues2);
                if (!z) {
                    // Payloads over the row limit are split into numbered chunks
                    int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobBytes);
                    for (int i6 = 1; i6 <= chunkCount; i6++) {
                        // Chunk n covers bytes (n-1)*max up to min(n*max, length): 0–4, 4–8 and
                        // 8–10 in that example. Numbering from 1 matches the sequence_num order
                        // used by case 2.
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (i6 - 1) * maxBlobBytes, Math.min(i6 * maxBlobBytes, payloadBytes.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insertedId));
                        contentValues3.put("sequence_num", Integer.valueOf(i6));
                        contentValues3.put("bytes", chunk);
                        database.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata entry becomes one event_metadata row keyed to the new event id.
                for (Iterator metadataIterator = Collections.unmodifiableMap(transportEvent.metadata).entrySet().iterator(); metadataIterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) metadataIterator.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insertedId));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, contentValues4);
                }
                // This id is what runInTransaction hands back to execute.
                return Long.valueOf(insertedId);
            }
            default: {
                // Groups dropped events by log source and builds the metrics result
                Cursor cursor = (Cursor) obj;
                eventstore.SQLiteEventStore eventStore = (eventstore.SQLiteEventStore) this.first;
                eventStore.getClass();
                HashMap map = (HashMap) this.second;
                // Each row gives a log source (column 0), a reason code (column 1) and a drop
                // count (column 2).
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    // Codes 0–6 map to fixed reasons; any other code, for example 7, logs a
                    // warning and counts as REASON_UNKNOWN.
                    if (reasonCode == 0) {
                        dropReason = metrics.DropReason.REASON_UNKNOWN;
                    } else if (reasonCode == 1) {
                        dropReason = metrics.DropReason.MESSAGE_TOO_OLD;
                    } else if (reasonCode == 2) {
                        dropReason = metrics.DropReason.CACHE_FULL;
                    } else if (reasonCode == 3) {
                        dropReason = metrics.DropReason.PAYLOAD_TOO_BIG;
                    } else if (reasonCode == 4) {
                        dropReason = metrics.DropReason.MAX_RETRIES_REACHED;
                    } else if (reasonCode == 5) {
                        dropReason = metrics.DropReason.INVALID_PAYLOD;
                    } else if (reasonCode != 6) {
                        logging.Logs.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                        dropReason = metrics.DropReason.REASON_UNKNOWN;
                    } else {
                        dropReason = metrics.DropReason.SERVER_ERROR;
                    }
                    long count = cursor.getLong(2);
                    // The first row for a source creates its list, and later rows append to it, so
                    // one source can gather several reasons.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList());
                    }
                    ((List) map.get(string)).add(new metrics.LogEventDropped(count, dropReason));
                }
                builders.ClientMetricsBuilder metricsBuilder = (builders.ClientMetricsBuilder) this.third;
                // One EventBatch is added per source; because the map is a HashMap, the batch
                // order is not fixed.
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str = (String) entry.getKey();
                    List list = Collections.unmodifiableList((List) entry.getValue());
                    metrics.EventBatch eventBatch = new metrics.EventBatch(str, list);
                    metricsBuilder.items.add(eventBatch);
                }
                // The current time from the store's clock becomes the end of the metrics window.
                long now = eventStore.clock.getTime();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                metrics.MetricsState metricsState;
                try {
                    Cursor cursorRawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        // The first row's last_metrics_upload_ms becomes the start of the window.
                        cursorRawQuery.moveToNext();
                        long lastUploadMs = cursorRawQuery.getLong(0);
                        metricsState = new metrics.MetricsState(lastUploadMs, now);
                    } finally {
                        cursorRawQuery.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                metricsBuilder.state = metricsState;
                // Storage use is measured again, the same way as in case 3, and reported against
                // StoreLimits.DEFAULT instead of the store's own limits.
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long usedBytes = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                metricsBuilder.snapshot = new metrics.StorageSnapshot(new metrics.StorageMetrics(usedBytes, eventstore.StoreLimits.DEFAULT.maxStorageBytes));
                metricsBuilder.name = eventStore.nameProvider.get();
                // The item list is wrapped as unmodifiable before it goes into the response.
                return new metrics.MetricsResponse(metricsBuilder.state, Collections.unmodifiableList(metricsBuilder.items), metricsBuilder.snapshot, metricsBuilder.name);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only delete, share and update are handled; any other item returns false, so the click is
        // not consumed.
        int itemId = item.getItemId();
        RecyclerView.ViewHolder holder = (NoteViewHolder) this.second;
        NotesAdapter notesAdapter = (NotesAdapter) this.first;
        if (itemId == R.id.action_delete) {
            // A helper is opened for each delete and closed once the row is gone.
            SQLiteOpenHelper helper = new AppDatabaseHelper(notesAdapter.context);
            String[] strArr = new String[1];
            List currentList = notesAdapter.getCurrentList();
            Checks.checkExpressionNotNull(currentList, "getCurrentList(...)");
            // getCurrentList is read-only, and submitList needs a new list to diff, so a mutable
            // copy is made.
            ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) currentList);
            // The note id comes from the item at the holder's current binding position, not from
            // the note captured in third.
            int noteId = ((NotesModel) list.get(holder.getBindingAdapterPosition())).id.intValue();
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            strArr[0] = String.valueOf(noteId);
            writableDatabase.delete("tblNotes", "Id = ?", strArr);
            helper.close();
            // The same position is removed from the copy after the database delete; submitting the
            // copy lets the adapter diff out the row.
            list.remove(list.get(holder.getBindingAdapterPosition()));
            notesAdapter.submitList(list);
            // The remaining count is passed on, for example 0 after the last note is deleted.
            notesAdapter.activity.updateEmptyState(list.size());
            return true;
        }
        if (itemId == R.id.action_share) {
            NotesModel notesModel = (NotesModel) this.third;
            // Sharing uses the note captured when the row was bound, formatted as "Title : …" then
            // "Description : …" on the next line.
            String str = new StringBuilder("Title : ").append(notesModel.title).append("\nDescription : ").append(notesModel.description).toString();
            notesAdapter.getClass();
            Checks.checkParameterNotNull(str, "textToShare");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            Intent intentCreateChooser = Intent.createChooser(intent, "Share via");
            Context context = notesAdapter.context;
            // The chooser starts only if some activity handles a plain-text SEND; otherwise
            // nothing happens, yet the click still counts as handled.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intentCreateChooser);
            }
            return true;
        }
        if (itemId == R.id.action_update) {
            Intent intent2 = new Intent(notesAdapter.activity, (Class<?>) AddNotesActivity.class);
            // The item at the current position is passed under "forUpdate" as a Serializable
            // extra, so NotesModel must be Serializable for this cast to hold.
            intent2.putExtra("forUpdate", (Serializable) notesAdapter.getCurrentList().get(holder.getBindingAdapterPosition()));
            notesAdapter.activity.startActivity(intent2);
            return true;
        }
        return false;
    }
}
