/*
 * Handles the notes list screen's clicks. Type 0 hands back to the activity's dispatcher, and
 * every other type opens AddNotesActivity through an explicit intent that carries no extras.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AddNotesActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.NotesListActivity;

/**
 * Unified click listener for NotesListActivity.
 * Case 0: back button
 * Other: open AddNotesActivity
 */
public final class NotesListClickListener implements View.OnClickListener {
    public final NotesListActivity activity;
    public final int type;

    public NotesListClickListener(NotesListActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        NotesListActivity notesListActivity = this.activity;
        // Any type other than 0, negatives included, ends up opening the editor in the same way.
        switch (i) {

            case 0: {
                notesListActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                notesListActivity.startActivity(new Intent(notesListActivity, AddNotesActivity.class));
                break;
            }
            default: {
                notesListActivity.startActivity(new Intent(notesListActivity, AddNotesActivity.class));
                break;
            }
        }
    }

}
