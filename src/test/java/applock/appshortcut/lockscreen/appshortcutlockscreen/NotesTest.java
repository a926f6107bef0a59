/*
 * Checks the notes list and the add/edit form against the real SQLite table behind
 * AppDatabaseHelper. Rows are planted with insert() and read back with rows(), both through plain
 * SQL on tblNotes, so every assertion about saving compares the screens with what is actually
 * stored. The list is refilled from the table on resume and diffs its adapter off the main thread.
 * Each count check therefore goes through settle(), which keeps pumping and laying out until the
 * expected number of cards shows. Cards are then driven by taps and by their popup menu, and the
 * started intents are checked for the note they carry.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static applock.appshortcut.lockscreen.appshortcutlockscreen.ListsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabaseHelper;
import app.model.NotesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

/** Notes screens through their views and the real database. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same helper class the app uses, opened on the test application.
     */
    private final AppDatabaseHelper db = new AppDatabaseHelper(app);

    private int insert(String title, String description) {
        ContentValues values = new ContentValues();
        values.put("Title", title);
        values.put("Description", description);
        // Returns the new row id, which the edit test compares with the id carried in the intent;
        // insert yields -1 when the row could not be written.
        return (int) db.getWritableDatabase().insert("tblNotes", null, values);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Ordered by Id so rows come back in insert order. Each row is "Title|Description", for
        // example "Milk|Two litres".
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT Title, Description FROM tblNotes ORDER BY Id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1));
        }
        return rows;
    }

    /** Lays the list out until it shows count cards (new lists are diffed off the main thread). */
    private static RecyclerView settle(NotesListActivity list, int count) {
        RecyclerView rv = list.binding.recyclerView;
        // The layout is redone on every round, because new cards appear only after the background
        // diff has been posted and the list is laid out again. If the count never matches, await
        // fails once its limit is reached.
        await(() -> {
            row(rv, 0);
            return rv.getChildCount() == count;
        });
        return rv;
    }

    private static String text(View card, int id) {
        // Throws if id is missing from the card or is not a TextView.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static AddNotesActivity open(Intent intent) {
        // The intent decides the mode: one carrying a forUpdate extra opens the form on that note.
        return Robolectric.buildActivity(AddNotesActivity.class, intent).setup().get();
    }

    private static void save(AddNotesActivity add, String title, String description) {
        add.binding.titleInput.setText(title);
        add.binding.descriptionInput.setText(description);
        // Both fields are filled before the click, because the form reads them when save is
        // pressed.
        add.binding.saveButton.performClick();
    }

    /** Picks a popup item of the card, as a finger would. */
    private static void popup(View card, int itemId) {
        // The more-options icon opens a popup; idling lets it show before the test looks it up.
        card.findViewById(R.id.ivMoreOptionNotes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's content is taken as a ListView of MenuItems and matched by item id.
        // performItemClick with a null view is enough to run the listener.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        // An id missing from the popup fails the test.
        throw new AssertionError("no popup item " + itemId);
    }

    @Test
    public void listShowsOneCardPerNoteAndEmptyStateWhenNone() throws Exception {
        NotesListActivity empty = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        // With an empty table, the empty view is shown and the floating add button is hidden.
        assertEquals(View.VISIBLE, empty.binding.emptyStateView.getVisibility());
        assertEquals(View.GONE, empty.binding.storeActionButton.getVisibility());

        insert("Milk", "Two litres");
        var controller = Robolectric.buildActivity(NotesListActivity.class).setup();
        NotesListActivity list = controller.get();
        RecyclerView rv = settle(list, 1);
        assertEquals("Milk", text(rv.getChildAt(0), R.id.tvNotesTitle));
        assertEquals("Two litres", text(rv.getChildAt(0), R.id.tvNotesDescription));
        assertEquals(View.GONE, list.binding.emptyStateView.getVisibility());
        assertEquals(View.VISIBLE, list.binding.storeActionButton.getVisibility());

        // Every resume reads the table again.
        controller.pause();
        // Inserted while the list is paused, so the second card can only come from the reread on
        // resume.
        insert("Bread", "Brown");
        controller.resume();
        settle(list, 2);
    }

    @Test
    public void addButtonsOpenTheFormWhichInsertsTrimmedNoteAndClearsFields() throws Exception {
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        list.binding.emptyActionButton.performClick();
        // The empty-state button opens a blank form, without a forUpdate extra.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddNotesActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("forUpdate"));
        // The floating add button opens the same form.
        list.binding.storeActionButton.performClick();
        assertEquals(AddNotesActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        AddNotesActivity add = open(intent);
        // Padding is trimmed before the insert: "  Milk " and " Two litres  " are stored as
        // Milk|Two litres, and both fields are then emptied.
        save(add, "  Milk ", " Two litres  ");
        assertEquals(List.of("Milk|Two litres"), rows());
        assertEquals(add.getString(R.string.note_added), ShadowToast.getTextOfLatestToast());
        assertEquals("", add.binding.titleInput.getText().toString());
        assertEquals("", add.binding.descriptionInput.getText().toString());

        // A newly built list reads the new row.
        NotesListActivity back = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        assertEquals("Milk", text(settle(back, 1).getChildAt(0), R.id.tvNotesTitle));
    }

    @Test
    public void blankTitleOrDescriptionWritesNothing() {
        AddNotesActivity add = open(new Intent(app, AddNotesActivity.class));
        // First a whitespace-only title, then a description of only spaces and a newline; either
        // one is rejected.
        String[][] cases = {{"   ", "text"}, {"title", "  \n "}};
        for (String[] c : cases) {
            // Reset for each case so each check sees that case's own toast.
            ShadowToast.reset();
            save(add, c[0], c[1]);
            assertEquals(add.getString(R.string.fill_title_description), ShadowToast.getTextOfLatestToast());
        }
        // Neither case wrote a row.
        assertTrue(rows().isEmpty());
    }

    @Test
    public void cardTapAndPopupUpdateOpenTheNoteAndSaveChangesOnlyThatRow() throws Exception {
        insert("Milk", "Two litres");
        // The id of the second row, to compare with the note carried in the intent.
        int id = insert("Bread", "Brown");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        RecyclerView rv = settle(list, 2);

        // Tapping the card and picking the popup's update item both send the Bread note under
        // forUpdate. The comparison relies on NotesModel's equals.
        rv.getChildAt(1).performClick();
        Intent fromCard = shadowOf(list).getNextStartedActivity();
        assertEquals(new NotesModel(id, "Bread", "Brown"), fromCard.getSerializableExtra("forUpdate"));
        popup(rv.getChildAt(1), R.id.action_update);
        Intent fromPopup = shadowOf(list).getNextStartedActivity();
        assertEquals(new NotesModel(id, "Bread", "Brown"), fromPopup.getSerializableExtra("forUpdate"));

        AddNotesActivity edit = open(fromPopup);
        // Opened for update: the header changes to the update text and both fields are prefilled.
        assertEquals(edit.getString(R.string.update_note), edit.binding.headerText.getText().toString());
        assertEquals("Bread", edit.binding.titleInput.getText().toString());
        assertEquals("Brown", edit.binding.descriptionInput.getText().toString());
        // Saved values are trimmed, and only the Bread row changes; Milk is left as it was.
        save(edit, "Rye bread ", "Sliced");
        assertEquals(List.of("Milk|Two litres", "Rye bread|Sliced"), rows());
        assertEquals(edit.getString(R.string.note_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupDeleteRemovesRowAndCardThenShowsEmptyState() throws Exception {
        insert("Milk", "Two litres");
        insert("Bread", "Brown");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();

        // Deleting the first card (Milk) removes both its row and its card, leaving Bread.
        popup(settle(list, 2).getChildAt(0), R.id.action_delete);
        RecyclerView rv = settle(list, 1);
        assertEquals(List.of("Bread|Brown"), rows());
        assertEquals("Bread", text(rv.getChildAt(0), R.id.tvNotesTitle));

        // Deleting the last note brings back the empty state and hides the add button.
        popup(rv.getChildAt(0), R.id.action_delete);
        settle(list, 0);
        assertTrue(rows().isEmpty());
        assertEquals(View.VISIBLE, list.binding.emptyStateView.getVisibility());
        assertEquals(View.GONE, list.binding.storeActionButton.getVisibility());
    }

    @Test
    public void popupShareStartsChooserWithPlainTextNote() throws Exception {
        insert("Milk", "Two litres");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        View card = settle(list, 1).getChildAt(0);
        // A device with one share target.
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"),
                ShadowResolveInfo.newResolveInfo("Share", "com.example.share"));
        // Share wraps a plain-text ACTION_SEND in a chooser. Its text is the title and description
        // on two labelled lines.
        popup(card, R.id.action_share);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Title : Milk\nDescription : Two litres", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toolbarArrowClosesBothScreens() {
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        AddNotesActivity add = open(new Intent(app, AddNotesActivity.class));
        // The up arrow finishes each of the two screens.
        clickUp(list.binding.toolbar);
        clickUp(add.binding.toolbar);
        assertTrue(list.isFinishing());
        assertTrue(add.isFinishing());
    }
}
