/*
 * Dispatches clicks for several owners by a type code, with host and extra as untyped slots whose
 * meaning depends on that code. Type 0 stores the drawn gesture under the name held in extra, in
 * the gesture library of the add-gesture screen. The other types turn a row click into an
 * onItemClick call on the owning adapter's handler. They pass the row's current adapter position,
 * taken from the view holder held in extra.
 */
package app.callbacks;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.view.View;

import app.actions.ActionHandler;
import app.checks.Checks;
import app.listener.AppClickListener;
import app.notes.GestureHolder;
import app.notes.NoteViewHolder;
import app.notes.ShortcutAdapter;
import app.notes.ShortcutHolder;
import app.notes.AppListAdapter;
import app.notes.NotesAdapter;
import app.prefs.AppPreferences;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddGestureActivity;

/**
 * Unified multi-type click listener.
 * Case 0: AddGestureActivity - Save Gesture button click listener.
 * Case 1: ShortcutAdapter - item click delegate.
 * Case 2: AppListAdapter - item click delegate.
 * Other: NotesAdapter - note item click delegate.
 */
public final class MultiClickListener implements View.OnClickListener {


    public final int type;
    /**
     * An activity or an adapter, cast in each branch.
     */
    public final Object host;
    /**
     * For type 0 the gesture name; for the others the view holder of the clicked row.
     */
    public final Object extra;

    public MultiClickListener(Object host, Object extra, int i) {
        this.type = i;

        this.host = host;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AddGestureActivity addGestureActivity = (AddGestureActivity) host;
                String name = (String) extra;
                // When editing, the entry under this name is removed first. A gesture library can
                // hold several gestures under one name, so without this step the add below would
                // sit beside the old gesture instead of replacing it.
                if (addGestureActivity.isEditing) {
                    GestureLibrary lib = addGestureActivity.gestureLibrary;
                    if (lib == null) {
                        Checks.throwUninitialized("gestureLibrary");
                        throw null;
                    }
                    lib.removeEntry(name);
                }

                // Save when a name is given and a gesture has been drawn
                if (name != null) {
                    Gesture gesture = addGestureActivity.gesture;
                    if (gesture != null) {
                        GestureLibrary gestureLib = addGestureActivity.gestureLibrary;
                        if (gestureLib == null) {
                            Checks.throwUninitialized("gestureLibrary");
                            throw null;
                        }
                        gestureLib.addGesture(name, gesture);
                        GestureLibrary lib = addGestureActivity.gestureLibrary;
                        if (lib == null) {
                            Checks.throwUninitialized("gestureLibrary");
                            throw null;
                        }
                        // Writes the library to its storage; without this the new gesture would
                        // exist only in memory.
                        lib.save();
                        addGestureActivity.showToast("Gesture saved.");
                        break;
                    }
                }
                // A missing name or an undrawn gesture ends here, with no save and no toast.
                break;
            }
            case 1: {
                ShortcutAdapter shortcutAdapter = (ShortcutAdapter) host;
                ActionHandler clickHandler = shortcutAdapter.clickHandler;
                Checks.checkNotNull(view);
                // The position is read at click time, so it follows rows that have moved since
                // binding. An unbound holder yields RecyclerView.NO_POSITION.
                clickHandler.onItemClick(view, ((ShortcutHolder)extra).getBindingAdapterPosition());
                break;
            }
            case 2: {
                AppListAdapter adapter = (AppListAdapter) host;
                AppClickListener listener = adapter.listener;
                Checks.checkNotNull(view);
                listener.onItemClick(view, ((GestureHolder)extra).getBindingAdapterPosition());
                break;
            }
            default: {
                NotesAdapter adapter = (NotesAdapter) host;
                ActionHandler listener = adapter.clickHandler;
                Checks.checkNotNull(view);
                listener.onItemClick(view, ((NoteViewHolder)extra).getBindingAdapterPosition());
                break;
            }
        }
    }
}
