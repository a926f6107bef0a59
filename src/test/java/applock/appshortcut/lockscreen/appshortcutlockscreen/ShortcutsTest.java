/*
 * Robolectric tests for two screens: ActionableAppListActivity, which lists the apps saved through
 * AppDatabaseHelper, and ApplicationListActivity, the picker of launcher apps not yet saved.
 * Before each test, three launcher apps and one other package are installed, and rows are written
 * straight into the database the screens read. Each screen loads its list asynchronously, so a
 * test waits for applicationAdapter to be set or replaced before asserting. The tests then drive
 * buttons, cards and the toolbar, and check rows, visibility, toasts, started activities and
 * finishing. AdCounters.showBanner is static and is put back after every test.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static applock.appshortcut.lockscreen.appshortcutlockscreen.ListsTesting.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.db.AppDatabaseHelper;
import app.layout.ActivityMainBinding;
import app.notes.AppListAdapter;
import app.notes.CardHolder;
import app.pending.AdCounters;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    private static final String APPLE = "com.example.apple", BANANA = "com.example.banana", CHERRY = "com.example.cherry";
    private AppDatabaseHelper db;

    @Before
    public void installApps() {
        install(APPLE, "Apple", true);
        // The lowercase name checks that both lists sort without regard to case: a plain String
        // order would put "banana" after "Cherry", since 'b' (98) sorts above 'C' (67), yet the
        // tests expect Apple, banana, Cherry.
        install(BANANA, "banana", true);
        install(CHERRY, "Cherry", true);
        // Installed with false, this package is never offered: with only the other three and the
        // app itself saved, the picker is expected to be empty.
        install("com.example.service", "A service", false);
        // Writes go to the same database the activities read, so rows inserted here show up when a
        // screen loads or reloads.
        db = new AppDatabaseHelper(context());
    }

    @After
    public void bannersOff() {
        // The flag is static, so a test that turns banners on would otherwise leave them on for
        // every test after it.
        AdCounters.showBanner = false;
    }

    /**
     * Returns only once the adapter exists; the list loads asynchronously after setup, so reading
     * applicationAdapter sooner could give null.
     */
    private static ActionableAppListActivity openList() {
        ActionableAppListActivity list = Robolectric.buildActivity(ActionableAppListActivity.class).setup().get();
        await(() -> list.applicationAdapter != null);
        return list;
    }

    private static ApplicationListActivity openPicker() {
        ApplicationListActivity picker = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        await(() -> picker.applicationAdapter != null);
        return picker;
    }

    /**
     * Pops the next started intent from the shadow's queue, so two calls check two separate
     * starts; with nothing started, getNextStartedActivity gives null and this throws a
     * NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsSavedAppsSortedByNameAndTheEmptyStateWithNone() {
        // The controller is kept, unlike in openList, so the test can pause and resume the
        // activity to make it reload.
        ActivityController<ActionableAppListActivity> controller = Robolectric.buildActivity(ActionableAppListActivity.class).setup();
        ActionableAppListActivity list = controller.get();
        await(() -> list.applicationAdapter != null);
        // With nothing saved, only the empty layout shows; the add button and the info text stay
        // hidden.
        assertEquals(View.VISIBLE, list.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.binding.primaryButton.getVisibility());
        assertEquals(View.GONE, list.binding.infoText.getVisibility());

        db.insertActionableApp("Cherry", CHERRY);
        db.insertActionableApp("banana", BANANA);
        db.insertActionableApp("Apple", APPLE);
        // Resuming builds a new adapter, so waiting until the reference differs from this one
        // means the reload with the three rows has finished.
        AppListAdapter before = list.applicationAdapter;
        controller.pause().resume();
        await(() -> list.applicationAdapter != before);

        // The rows were inserted as Cherry, banana, Apple, but they come back in name order, not
        // insertion order.
        assertEquals(asList(APPLE, BANANA, CHERRY), packages(list.applicationAdapter.getCurrentList()));
        // Row 1 of the recycler is the second app in name order, banana.
        ActivityMainBinding card = ((CardHolder) row(list.binding.recyclerView, 1)).binding;
        assertEquals("banana", card.name.getText().toString());
        assertEquals(BANANA, card.packageName.getText().toString());
        assertTrue(card.icon.getDrawable() != null && card.actionButton.getDrawable() != null);
        assertEquals(View.GONE, list.binding.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, list.binding.primaryButton.getVisibility());
        assertEquals(View.VISIBLE, list.binding.infoText.getVisibility());
    }

    @Test
    public void addOpensThePickerWithSevenSavedAndOnlyToastsWithEight() {
        // Seven saved apps leave room for one more under the limit of eight.
        for (int i = 0; i < 7; i++) {
            db.insertActionableApp("Saved " + i, "com.example.saved" + i);
        }
        ActionableAppListActivity list = openList();
        list.binding.primaryButton.performClick();
        assertEquals(ApplicationListActivity.class.getName(), started(list));
        // The secondary button opens the picker too; started(list) already consumed the first
        // intent, so this checks a new one.
        list.binding.secondaryButton.performClick();
        assertEquals(ApplicationListActivity.class.getName(), started(list));

        // The eighth row reaches the limit: a click now starts nothing and only shows the toast.
        db.insertActionableApp("Saved 7", "com.example.saved7");
        list.binding.primaryButton.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("You can't add more than 8 apps.", ShadowToast.getTextOfLatestToast());

        // The picker keeps the same limit when a row is tapped.
        ApplicationListActivity picker = openPicker();
        ((CardHolder) row(picker.binding.recyclerView, 0)).binding.card.performClick();
        // Tapping a row at the limit saves nothing, so the count stays at eight.
        assertEquals(8, db.countActionableApps());
        // Two toasts: the list's refusal above and the picker's own.
        assertEquals(2, ShadowToast.shownToastCount());
        // The picker closes even though the tap was refused.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerListsUnsavedLauncherAppsSortedAndATapSavesAndReturns() {
        db.insertActionableApp("banana", BANANA);
        ApplicationListActivity picker = openPicker();
        // Banana is already saved, so only Apple and Cherry are offered, in name order; the
        // non-launcher service package is never offered.
        assertEquals(asList(APPLE, CHERRY), packages(picker.applicationAdapter.getCurrentList()));
        // Once the list is shown, the progress bar is gone, and with rows present the empty text
        // stays hidden.
        assertEquals(View.GONE, picker.binding.progressBar.getVisibility());
        assertEquals(View.GONE, picker.binding.emptyText.getVisibility());

        // The row position is looked up by package rather than assumed; here Cherry is at 1 in the
        // list Apple, Cherry.
        int cherry = indexOf(picker.applicationAdapter.getCurrentList(), CHERRY);
        ((CardHolder) row(picker.binding.recyclerView, cherry)).binding.actionButton.performClick();
        // Tapping a row's action button saves the app and closes the picker.
        assertTrue(picker.isFinishing());
        // A freshly opened list holds banana and the newly saved Cherry, in name order.
        assertEquals(asList(BANANA, CHERRY), packages(openList().applicationAdapter.getCurrentList()));
    }

    @Test
    public void pickerShowsTheEmptyTextWhenEveryLauncherAppIsSaved() {
        db.insertActionableApp("this app", context().getPackageName());
        db.insertActionableApp("Apple", APPLE);
        db.insertActionableApp("banana", BANANA);
        db.insertActionableApp("Cherry", CHERRY);
        ApplicationListActivity picker = openPicker();
        // With Apple, banana and Cherry saved and the service package never offered, zero rows
        // remain, so the empty text shows in place of the list.
        assertEquals(0, picker.applicationAdapter.getItemCount());
        assertEquals(View.VISIBLE, picker.binding.emptyText.getVisibility());
        assertEquals(View.GONE, picker.binding.progressBar.getVisibility());
    }

    @Test
    public void removeDropsTheRowAndShowsTheEmptyStateAfterTheLast() {
        db.insertActionableApp("Apple", APPLE);
        db.insertActionableApp("banana", BANANA);
        ActionableAppListActivity list = openList();

        ((CardHolder) row(list.binding.recyclerView, 0)).binding.card.performClick();
        // Tapping the card of row 0 (Apple) removes it; the removal is asynchronous, so the test
        // waits until one row remains.
        await(() -> list.applicationAdapter.getItemCount() == 1);
        // The row is deleted from the database as well, not only from the screen.
        assertEquals(asList(BANANA), packages(db.getActionableApps()));
        assertEquals(View.GONE, list.binding.emptyLayout.getVisibility());

        ((CardHolder) row(list.binding.recyclerView, 0)).binding.actionButton.performClick();
        // The action button removes a row too; after the last one goes, the empty layout returns.
        await(() -> list.applicationAdapter.getItemCount() == 0);
        assertEquals(0, db.countActionableApps());
        assertEquals(View.VISIBLE, list.binding.emptyLayout.getVisibility());
    }

    @Test
    public void upArrowLeavesBothScreens() {
        ActionableAppListActivity list = openList();
        // The toolbar's up arrow finishes each screen instead of starting another one.
        clickUp(list.binding.toolbar);
        assertTrue(list.isFinishing());

        ApplicationListActivity picker = openPicker();
        clickUp(picker.binding.toolbar);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerAddsABannerOnlyWhenBannersAreOn() {
        // With banners off, the ad container has no children.
        assertEquals(0, childCount(openPicker().binding.adContainer));
        AdCounters.showBanner = true;
        // Each openPicker call builds a new activity, so this one reads showBanner as true when it
        // is created and puts an AdView first in the container.
        View banner = openPicker().binding.adContainer.getChildAt(0);
        assertTrue(banner instanceof AdView);
    }
}
