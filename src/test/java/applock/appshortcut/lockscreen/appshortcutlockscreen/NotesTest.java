package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabaseHelper;
import app.model.NotesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Notes screens through their own views and the app's real database. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());

    private int insert(String title, String description) {
        ContentValues values = new ContentValues();
        values.put("Title", title);
        values.put("Description", description);
        return (int) db.getWritableDatabase().insert("tblNotes", null, values);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT Title, Description FROM tblNotes ORDER BY Id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1));
        }
        return rows;
    }

    /** Lays the list out until it shows count cards (a second list is diffed off the main thread). */
    private static RecyclerView settle(NotesListActivity list, int count) {
        RecyclerView rv = list.binding.recyclerView;
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            if (rv.getChildCount() == count) return rv;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError("cards: " + rv.getChildCount() + ", expected " + count);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static AddNotesActivity open(Intent intent) {
        return Robolectric.buildActivity(AddNotesActivity.class, intent).setup().get();
    }

    private static void save(AddNotesActivity add, String title, String description) {
        add.binding.titleInput.setText(title);
        add.binding.descriptionInput.setText(description);
        add.binding.saveButton.performClick();
    }

    /** Opens the card's popup and picks the item with this id, as a finger would. */
    private static void popup(View card, int itemId) {
        card.findViewById(R.id.ivMoreOptionNotes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    @Test
    public void listShowsOneCardPerNoteAndEmptyStateWhenNone() {
        NotesListActivity empty = Robolectric.buildActivity(NotesListActivity.class).setup().get();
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
        insert("Bread", "Brown");
        controller.resume();
        settle(list, 2);
    }

    @Test
    public void addButtonsOpenTheFormWhichInsertsTrimmedNoteAndClearsFields() {
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        list.binding.emptyActionButton.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddNotesActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("forUpdate"));
        list.binding.storeActionButton.performClick();
        assertEquals(AddNotesActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        AddNotesActivity add = open(intent);
        save(add, "  Milk ", " Two litres  ");
        assertEquals(List.of("Milk|Two litres"), rows());
        assertEquals(add.getString(R.string.note_added), ShadowToast.getTextOfLatestToast());
        assertEquals("", add.binding.titleInput.getText().toString());
        assertEquals("", add.binding.descriptionInput.getText().toString());

        NotesListActivity back = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        assertEquals("Milk", text(settle(back, 1).getChildAt(0), R.id.tvNotesTitle));
    }

    @Test
    public void blankTitleOrDescriptionWritesNothing() {
        AddNotesActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddNotesActivity.class));
        String[][] cases = {{"", "text"}, {"title", ""}, {"   ", "text"}, {"title", "  \n "}};
        for (String[] c : cases) {
            ShadowToast.reset();
            save(add, c[0], c[1]);
            assertEquals(add.getString(R.string.fill_title_description), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(rows().isEmpty());
    }

    @Test
    public void cardTapAndPopupUpdateOpenTheNoteAndSaveChangesOnlyThatRow() {
        insert("Milk", "Two litres");
        int id = insert("Bread", "Brown");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        RecyclerView rv = settle(list, 2);

        rv.getChildAt(1).performClick();
        Intent fromCard = shadowOf(list).getNextStartedActivity();
        assertEquals(new NotesModel(id, "Bread", "Brown"), fromCard.getSerializableExtra("forUpdate"));
        popup(rv.getChildAt(1), R.id.action_update);
        Intent fromPopup = shadowOf(list).getNextStartedActivity();
        assertEquals(AddNotesActivity.class.getName(), fromPopup.getComponent().getClassName());
        assertEquals(new NotesModel(id, "Bread", "Brown"), fromPopup.getSerializableExtra("forUpdate"));

        AddNotesActivity edit = open(fromPopup);
        assertEquals(edit.getString(R.string.update_note), edit.binding.headerText.getText().toString());
        assertEquals(edit.getString(R.string.update_upper), edit.binding.saveButton.getText().toString());
        assertEquals("Bread", edit.binding.titleInput.getText().toString());
        assertEquals("Brown", edit.binding.descriptionInput.getText().toString());
        save(edit, "Rye bread ", "Sliced");
        assertEquals(List.of("Milk|Two litres", "Rye bread|Sliced"), rows());
        assertEquals(edit.getString(R.string.note_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupDeleteRemovesRowAndCardThenShowsEmptyState() {
        insert("Milk", "Two litres");
        insert("Bread", "Brown");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();

        popup(settle(list, 2).getChildAt(0), R.id.action_delete);
        RecyclerView rv = settle(list, 1);
        assertEquals(List.of("Bread|Brown"), rows());
        assertEquals("Bread", text(rv.getChildAt(0), R.id.tvNotesTitle));
        assertEquals(View.GONE, list.binding.emptyStateView.getVisibility());

        popup(rv.getChildAt(0), R.id.action_delete);
        settle(list, 0);
        assertTrue(rows().isEmpty());
        assertEquals(View.VISIBLE, list.binding.emptyStateView.getVisibility());
        assertEquals(View.GONE, list.binding.storeActionButton.getVisibility());
    }

    @Test
    public void popupShareStartsChooserWithPlainTextNote() {
        insert("Milk", "Two litres");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        View card = settle(list, 1).getChildAt(0);

        // No share target installed: nothing starts.
        popup(card, R.id.action_share);
        assertNull(shadowOf(list).getNextStartedActivity());

        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "ShareActivity";
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        popup(card, R.id.action_share);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Title : Milk\nDescription : Two litres", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toolbarArrowAndBackKeyCloseBothScreens() {
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        clickUp(list.binding.toolbar);
        assertTrue(list.isFinishing());
        AddNotesActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddNotesActivity.class));
        clickUp(add.binding.toolbar);
        assertTrue(add.isFinishing());

        Activity[] screens = {Robolectric.buildActivity(NotesListActivity.class).setup().get(),
                open(new Intent(RuntimeEnvironment.getApplication(), AddNotesActivity.class))};
        for (Activity screen : screens) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(screen.isFinishing());
        }
    }

    private static void clickUp(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no up arrow");
    }
}
