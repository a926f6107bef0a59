/*
 * Routes a tap on a row of one of the app's lists to its action, chosen by the kind fixed at
 * construction. The list screens hand an instance to their adapters. onItemClick casts the held
 * activity to the screen its kind belongs to and reads the tapped row from that screen's adapter,
 * or from apps on the lock screen. It then deletes, saves, edits or launches. The activity must be
 * of the type its kind expects, or the cast fails.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabaseHelper;
import app.listener.AppClickListener;
import app.model.AppModel;
import app.model.GestureItem;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ActionableAppListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddGestureActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddNotesActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ApplicationListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.GestureAppListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.GesturesListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.NotesListActivity;

/**
 * What a tap on a list row does; the kind fixes the screen and the action, and the row is picked
 * by its adapter position (the card and its action icon do the same):
 * 6 remove a saved shortcut, 7 draw a gesture for the picked app, 8 open a note for editing,
 * 9 unlock and launch a lock-screen shortcut, 10 save the picked app as a shortcut,
 * 11 redraw a saved gesture.
 */
public final class ActionHandler implements AppClickListener {
    /** Most shortcuts the lock screen holds. */
    public static final int MAX_SHORTCUTS = 8;

    /**
     * Held as a plain Activity; each case casts it to the screen its kind needs.
     */
    public final Activity activity;
    /** The lock screen's shortcuts, in the order its grid shows them (kind 9 only). */
    public final List<AppModel> apps;
    /**
     * Only kinds 6 to 11 have an action; any other kind throws on the first tap.
     */
    public final int kind;

    /**
     * Leaves apps null, so it fits every kind except 9.
     */
    public ActionHandler(Activity activity, int kind) {
        this.activity = activity;
        this.apps = null;
        this.kind = kind;
    }

    /**
     * The only constructor that sets apps, which kind 9 reads by position.
     */
    public ActionHandler(LockScreenActivity activity, List<AppModel> apps, int kind) {
        this.activity = activity;
        this.apps = apps;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (kind) {
            case 6: {
                ActionableAppListActivity screen = (ActionableAppListActivity) activity;
                List<AppModel> shown = screen.applicationAdapter.getCurrentList();
                // Deletes by the row's database id first, then brings the shown list in line with
                // the database.
                screen.databaseHelper.deleteActionableApp(shown.get(position).id);
                // A ListAdapter's current list is read-only, so the row is removed from a copy,
                // and submitting the new list lets the adapter diff it and drop the row. Example:
                // 3 rows and a tap on position 1 leave a copy with rows 0 and 2.
                List<AppModel> left = new ArrayList<>(shown);
                left.remove(position);
                screen.applicationAdapter.submitList(left);
                // Gets the count left after the removal, not the old size.
                ActionableAppListActivity.updateVisibility(screen, left.size());
                break;
            }
            case 7: {
                GestureAppListActivity screen = (GestureAppListActivity) activity;
                AppModel app = (AppModel) screen.applicationAdapter.getCurrentList().get(position);
                screen.startActivity(new Intent(screen, AddGestureActivity.class).putExtra("packageName", app.packageName));
                // Closing the picker keeps it off the back stack, so leaving the gesture screen
                // does not return to it.
                screen.finish();
                break;
            }
            case 8: {
                NotesListActivity screen = (NotesListActivity) activity;
                // The note travels as a Serializable extra under "forUpdate"; the cast fails if
                // the row's item is not Serializable.
                Serializable note = (Serializable) screen.notesAdapter.getCurrentList().get(position);
                screen.startActivity(new Intent(screen, AddNotesActivity.class).putExtra("forUpdate", note));
                break;
            }
            case 9:
                ((LockScreenActivity) activity).unlockAndLaunch(apps.get(position).packageName);
                break;
            case 10: {
                ApplicationListActivity screen = (ApplicationListActivity) activity;
                AppModel app = (AppModel) screen.applicationAdapter.getCurrentList().get(position);
                AppDatabaseHelper db = screen.databaseHelper;
                // The stored count is checked before inserting. Example: with 7 saved the pick
                // becomes the 8th; with 8 saved the toast shows and nothing is stored.
                if (db.countActionableApps() < MAX_SHORTCUTS) {
                    db.insertActionableApp(app.name, app.packageName);
                } else {
                    Toast toast = Toast.makeText(screen, "You can't add more than 8 apps.", Toast.LENGTH_SHORT);
                    toast.setGravity(android.view.Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // The shortcut list reloads when it comes back to the front.
                screen.finish();
                break;
            }
            case 11: {
                GesturesListActivity screen = (GesturesListActivity) activity;
                GestureItem gesture = (GestureItem) screen.gestureAdapter.getCurrentList().get(position);
                // The gesture's name is passed as packageName, and forEdit is set only here, which
                // tells this redraw apart from kind 7's first drawing.
                screen.startActivity(new Intent(screen, AddGestureActivity.class)
                        .putExtra("packageName", gesture.name)
                        .putExtra("forEdit", true));
                break;
            }
            default:
                // Fails loudly instead of ignoring the tap, so a wrong kind shows up on first use.
                throw new IllegalStateException("No row action of kind " + kind);
        }
    }
}
