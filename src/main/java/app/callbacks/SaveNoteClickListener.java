/*
 * Checks the two input fields of AddNotesActivity and writes a note to the tblNotes table. When
 * built with isEdit true it updates the activity's noteData row; otherwise it inserts a new row.
 * Both fields must hold some non-whitespace text, and the values saved are the trimmed strings.
 * After an insert the fields are emptied for the next note, while an edit leaves them as they are.
 * Either way a toast reports the result and the activity stays open.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.checks.Checks;
import app.layout.ActivityMainBinding;
import app.model.NotesModel;
import kotlin.text.StringsKt;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddNotesActivity;

/**
 * Unified save note click listener for AddNotesActivity.
 * For both new notes and edit notes.
 */
public final class SaveNoteClickListener implements View.OnClickListener {


    public final AddNotesActivity activity;
    /**
     * Fixed per listener, so the choice between update and insert is made once, when the listener
     * is attached.
     */
    public final boolean isEdit;

    public SaveNoteClickListener(AddNotesActivity addNotesActivity, boolean isEdit) {
        this.isEdit = isEdit;

        this.activity = addNotesActivity;
    }

    @Override
    public final void onClick(View view) {
        AddNotesActivity addNotesActivity = this.activity;
        boolean editMode = this.isEdit;

        ActivityMainBinding binding = addNotesActivity.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        Editable text = ((EditText) binding.titleInput).getText();
        Checks.checkExpressionNotNull(text, "getText(...)");

        // Whitespace-only input trims to length 0, so a title of three spaces shows the toast and
        // returns before the description is read.
        if (StringsKt.trim(text).length() <= 0) {
            String string = addNotesActivity.getString(2131886161);
            Checks.checkExpressionNotNull(string, "getString(...)");
            addNotesActivity.showToast(string);
            return;
        }

        ActivityMainBinding binding2 = addNotesActivity.binding;
        if (binding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        Editable descriptionText = ((EditText) binding2.descriptionInput).getText();
        Checks.checkExpressionNotNull(descriptionText, "getText(...)");
        // The same check for the description, using the same string resource as the title check;
        // failing it writes nothing.
        if (StringsKt.trim(descriptionText).length() <= 0) {
            String string = addNotesActivity.getString(2131886161);
            Checks.checkExpressionNotNull(string, "getString(...)");
            addNotesActivity.showToast(string);
        } else if (editMode) {
            // Edit mode logic
            NotesModel noteData = addNotesActivity.noteData;
            // Edit mode needs noteData to be set, because its id picks the row to update.
            if (noteData == null) {
                Checks.throwUninitialized("noteData");
                throw null;
            }
            ActivityMainBinding binding3 = addNotesActivity.binding;
            if (binding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // Trimmed again from the live text, so "  Shop  " is stored as "Shop".
            String title = StringsKt.trim(((EditText) binding3.titleInput).getText().toString()).toString();
            ActivityMainBinding binding4 = addNotesActivity.binding;
            if (binding4 != null) {
                String desc = StringsKt.trim(((EditText) binding4.descriptionInput).getText().toString()).toString();
                Checks.checkParameterNotNull(title, "title");
                Checks.checkParameterNotNull(desc, "description");
                SQLiteOpenHelper helper = addNotesActivity.databaseHelper;
                if (helper == null) {
                    Checks.throwUninitialized("databaseHelper");
                    throw null;
                }
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("Title", title);
                values.put("Description", desc);

                // Matches on the Id column, with the id bound as a string argument; if no row has
                // that id, nothing changes.
                db.update("tblNotes", values, "Id = ?", new String[]{String.valueOf(noteData.id)});

                // Reports the edit using a different string resource from the insert path.
                String message = addNotesActivity.getString(2131886290);
                Checks.checkExpressionNotNull(message, "getString(...)");
                addNotesActivity.showToast(message);
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        } else {
            ActivityMainBinding binding3 = addNotesActivity.binding;
            if (binding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            String title = StringsKt.trim(((EditText) binding3.titleInput).getText().toString()).toString();
            ActivityMainBinding binding4 = addNotesActivity.binding;
            if (binding4 != null) {
                String desc = StringsKt.trim(((EditText) binding4.descriptionInput).getText().toString()).toString();
                Checks.checkParameterNotNull(title, "title");
                Checks.checkParameterNotNull(desc, "description");
                SQLiteOpenHelper helper = addNotesActivity.databaseHelper;
                if (helper == null) {
                    Checks.throwUninitialized("databaseHelper");
                    throw null;
                }
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("Title", title);
                values.put("Description", desc);

                // The null second argument is the nullColumnHack, which only matters when the
                // values are empty; here Title and Description are always present.
                db.insert("tblNotes", null, values);

                String message = addNotesActivity.getString(2131886289);
                Checks.checkExpressionNotNull(message, "getString(...)");
                addNotesActivity.showToast(message);

                // Clear text fields after saving note
                ActivityMainBinding binding5 = addNotesActivity.binding;
                // Fields are cleared only on this path, after the toast, so each new note starts
                // from empty fields while an edit keeps its text on screen.
                if (binding5 != null) {
                    ((EditText) binding5.titleInput).getText().clear();
                    ActivityMainBinding binding6 = addNotesActivity.binding;
                    if (binding6 != null) {
                        ((EditText) binding6.descriptionInput).getText().clear();
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                }  else {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
            }
            else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        }

    }

}
