/*
 * Reads every row of the tblNotes table into NotesModel objects, then wires a newly built
 * NotesAdapter into the activity's RecyclerView, all in one run of a suspend lambda with no
 * suspension point. Each run replaces the activity's notesAdapter field instead of reusing the old
 * adapter. The note count goes to the activity last, after the list is submitted.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionHandler;
import app.checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import app.layout.ListScreenBinding;
import androidx.recyclerview.widget.ListAdapter;
import app.model.NotesModel;
import app.notes.ItemDiffCallback;
import app.notes.NotesAdapter;
import app.pending.AdCounters;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import applock.appshortcut.lockscreen.appshortcutlockscreen.NotesListActivity;

import java.util.ArrayList;

/**
 * Loads the notes from the SQLite database and shows them in NotesListActivity.
 */
public final class NotesLoader extends SuspendLambda implements Function2<Object, Object, Object> {


    public final NotesListActivity activity;

    public NotesLoader(NotesListActivity notesListActivity, Continuation continuation) {
        super(2, continuation);

        this.activity = notesListActivity;
    }

    /**
     * The value argument is ignored, and a new loader is made for each continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {

        return new NotesLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // Runs a fresh copy at once, with Unit as the starting result.
        return ((NotesLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NotesListActivity notesListActivity = this.activity;
        SQLiteOpenHelper noteDbHelper = notesListActivity.databaseHelper;
        if (noteDbHelper == null) {
            Checks.throwUninitialized("databaseHelper");
            throw null;
        }
        // All columns and all rows, with no filter and no ordering, so notes come back in whatever
        // order SQLite returns them.
        Cursor query = noteDbHelper.getReadableDatabase().query("tblNotes", null, null, null, null, null, null);
        ArrayList arrayList = new ArrayList();
        try {
            while (query.moveToNext()) {
                // A missing column makes getColumnIndexOrThrow throw, and the catch below then
                // closes the cursor before rethrowing.
                int id = query.getInt(query.getColumnIndexOrThrow("Id"));
                String string = query.getString(query.getColumnIndexOrThrow("Title"));
                // A null title or description stops the load with an exception rather than storing
                // a null.
                Checks.checkExpressionNotNull(string, "getString(...)");
                String description = query.getString(query.getColumnIndexOrThrow("Description"));
                Checks.checkExpressionNotNull(description, "getString(...)");
                arrayList.add(new NotesModel(Integer.valueOf(id), string, description));
            }
        } catch (Throwable th) {
            // On any failure, the cursor is closed through closeFinally and the original throwable
            // propagates; on success it is closed right after the loop.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(query, th);
            }
        }
        query.close();
        ActionHandler actionHandler = new ActionHandler(notesListActivity, 8);

        ItemDiffCallback itemDiff = new ItemDiffCallback(3);
        NotesAdapter notesAdapter = new NotesAdapter(itemDiff);
        notesAdapter.context = notesListActivity;
        notesAdapter.activity = notesListActivity;
        notesAdapter.clickHandler = actionHandler;


        notesListActivity.notesAdapter = notesAdapter;
        ListScreenBinding listScreenBinding = notesListActivity.binding;
        if (listScreenBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // A new layout manager is set on every load, replacing any earlier one.
        listScreenBinding.recyclerView.setLayoutManager(new LinearLayoutManager(notesListActivity));
        RecyclerView recyclerView = listScreenBinding.recyclerView;
        NotesAdapter notesAdapter2 = notesListActivity.notesAdapter;
        if (notesAdapter2 == null) {
            Checks.throwUninitialized("notesAdapter");
            throw null;
        }
        recyclerView.setAdapter(notesAdapter2);
        ListAdapter listAdapter = notesListActivity.notesAdapter;
        if (listAdapter == null) {
            Checks.throwUninitialized("notesAdapter");
            throw null;
        }
        // Because the adapter is new, it has no previous list, so every note is dispatched as an
        // insertion.
        listAdapter.submitList(arrayList);
        // Receives the number of notes read, 0 for an empty table.
        notesListActivity.updateEmptyState(arrayList.size());
        return Unit.INSTANCE;
    }
}
