/*
 * Covers the gesture screens: the list of stored gestures, the app picker, and the add screen used
 * both to add and to edit. Apps are installed and gestures stored through the ListsTesting
 * helpers, and the tests wait for asynchronous loading with await. Drawing is done with real touch
 * strokes on the gesture overlay, and the file behind the library is checked for the stored count.
 * An edit replaces an app's stored gestures while an add appends to them. The tests also check the
 * empty and filled states, the fallback icon for apps no longer installed, up navigation, and
 * banners only when showBanner is on.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static applock.appshortcut.lockscreen.appshortcutlockscreen.ListsTesting.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.gesture.Gesture;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.gesture.GestureBinding;
import app.notes.CardHolder;
import app.notes.GestureHolder;
import app.pending.AdCounters;

@RunWith(RobolectricTestRunner.class)
public class GesturesTest {
    /**
     * GONE_APP is never installed, so gestures stored under it stand for an app that has been
     * removed.
     */
    private static final String APPLE = "com.example.apple", BANANA = "com.example.banana", GONE_APP = "org.example.removed";
    /**
     * Two different stroke shapes, so that two gestures stored under one name stay separate
     * entries.
     */
    private static final Gesture V = gesture(0, 0, 50, 120, 100, 0), Z = gesture(0, 0, 100, 0, 0, 100, 100, 100);

    @Before
    public void installApps() {
        install(APPLE, "Apple", true);
        install(BANANA, "banana", true);
        // The third app is installed with the flag false; the picker must leave it out and list
        // only the other two.
        install("com.example.service", "A service", false);
    }

    @After
    public void bannersOff() {
        // showBanner is static, so it is switched off after each test to keep the next one from
        // inheriting it.
        AdCounters.showBanner = false;
    }

    private static int stored(String name) {
        // getGestures returns null for a name with nothing stored, which is counted as 0.
        ArrayList<Gesture> gestures = library().getGestures(name);
        return gestures == null ? 0 : gestures.size();
    }

    private static AddGestureActivity openAdd(Intent intent) {
        return Robolectric.buildActivity(AddGestureActivity.class, intent).setup().get();
    }

    private static Intent addIntent(String pkg) {
        return new Intent(context(), AddGestureActivity.class).putExtra("packageName", pkg);
    }

    /** Draws a zigzag stroke on the pad with real touch events and waits for the gesture. */
    private static void draw(AddGestureActivity screen) {
        // The zigzag's points are passed as x, y pairs; the gesture is built after the touch
        // events are handled, so the test waits for the field to be set.
        stroke(screen.binding.gestureOverlay, 20, 20, 120, 220, 220, 20, 320, 220);
        await(() -> screen.gesture != null);
    }

    @Test
    public void listShowsOneRowPerStoredGestureWithAppOrFallbackAndReloadsOnResume() {
        ActivityController<GesturesListActivity> controller = Robolectric.buildActivity(GesturesListActivity.class).setup();
        GesturesListActivity list = controller.get();
        // With nothing stored, the empty-state view is shown and the store action button is
        // hidden.
        assertEquals(0, list.gestureAdapter.getItemCount());
        assertEquals(View.VISIBLE, list.binding.emptyStateView.getVisibility());
        assertEquals(View.GONE, list.binding.storeActionButton.getVisibility());

        store(APPLE, V);
        store(APPLE, Z);
        store(GONE_APP, V);
        // Pausing and resuming makes the list reload; the reload is asynchronous, so the test
        // waits for the three rows.
        controller.pause().resume();
        await(() -> list.gestureAdapter.getItemCount() == 3);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GestureBinding row = ((GestureHolder) row(list.binding.recyclerView, i)).binding;
            String name = row.nameView.getText().toString();
            names.add(name);
            assertTrue(row.bitmapView.getDrawable() != null);
            int fallback = shadowOf(row.fallbackIcon.getDrawable()).getCreatedFromResId();
            // Only the row for the removed app uses the fallback drawable, and that row shows the
            // package name because there is no label to show.
            assertEquals(name.equals(GONE_APP), fallback == R.drawable.ic_app_fallback);
        }
        // Row order is not part of the contract, so the names are sorted before they are compared.
        Collections.sort(names);
        assertEquals(asList("Apple", "Apple", GONE_APP), names);
        assertEquals(View.GONE, list.binding.emptyStateView.getVisibility());
        assertEquals(View.VISIBLE, list.binding.storeActionButton.getVisibility());
    }

    @Test
    public void addPicksAnAppThenDrawPreviewSaveAndClear() {
        GesturesListActivity list = Robolectric.buildActivity(GesturesListActivity.class).setup().get();
        list.binding.emptyActionButton.performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(GestureAppListActivity.class.getName(), pick.getComponent().getClassName());

        GestureAppListActivity picker = Robolectric.buildActivity(GestureAppListActivity.class, pick).setup().get();
        // The picker's adapter is created only after the app list has loaded in the background.
        await(() -> picker.applicationAdapter != null);
        assertEquals(asList(APPLE, BANANA), packages(picker.applicationAdapter.getCurrentList()));
        assertEquals(View.GONE, picker.binding.progressBar.getVisibility());
        int apple = indexOf(picker.applicationAdapter.getCurrentList(), APPLE);
        ((CardHolder) row(picker.binding.recyclerView, apple)).binding.card.performClick();
        Intent add = shadowOf(picker).getNextStartedActivity();
        assertEquals(APPLE, add.getStringExtra("packageName"));
        assertTrue(picker.isFinishing());

        AddGestureActivity screen = openAdd(add);
        draw(screen);
        assertEquals(View.VISIBLE, screen.binding.previewImage.getVisibility());
        screen.binding.saveButton.performClick();
        assertEquals("Gesture saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(APPLE));

        // The secondary button clears the drawn gesture and hides its preview, but keeps what was
        // already saved.
        screen.binding.secondaryButton.performClick();
        assertEquals(View.GONE, screen.binding.previewImage.getVisibility());
        assertNull(screen.gesture);
    }

    @Test
    public void editFromTheListReplacesTheStoredGesturesWhileAddAppends() {
        store(APPLE, V);
        store(APPLE, Z);
        GesturesListActivity list = Robolectric.buildActivity(GesturesListActivity.class).setup().get();
        ((GestureHolder) row(list.binding.recyclerView, 0)).binding.actionButton.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(APPLE, edit.getStringExtra("packageName"));
        assertTrue(edit.getBooleanExtra("forEdit", false));

        AddGestureActivity screen = openAdd(edit);
        draw(screen);
        screen.binding.saveButton.performClick();
        // Editing replaced both stored gestures with the one just drawn, so the count went from 2
        // to 1.
        assertEquals(1, stored(APPLE));

        screen = openAdd(addIntent(APPLE));
        draw(screen);
        screen.binding.saveButton.performClick();
        // Adding for the same app appends, so the count goes back up from 1 to 2.
        assertEquals(2, stored(APPLE));
    }

    @Test
    public void saveWithoutAGestureWritesNothing() {
        openAdd(addIntent(BANANA)).binding.saveButton.performClick();
        // Saving with nothing drawn must neither create the gestures file nor show a toast.
        assertFalse(new File(context().getFilesDir(), "gestures").exists());
        assertNull(ShadowToast.getLatestToast());

        store(APPLE, V);
        // An edit with nothing drawn must also leave the existing gesture in place.
        openAdd(addIntent(APPLE).putExtra("forEdit", true)).binding.saveButton.performClick();
        assertEquals(1, stored(APPLE));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void upArrowLeavesTheGestureScreens() {
        GesturesListActivity list = Robolectric.buildActivity(GesturesListActivity.class).setup().get();
        clickUp(list.binding.toolbar);
        assertTrue(list.isFinishing());

        GestureAppListActivity picker = Robolectric.buildActivity(GestureAppListActivity.class).setup().get();
        clickUp(picker.binding.toolbar);
        assertTrue(picker.isFinishing());

        AddGestureActivity screen = openAdd(addIntent(APPLE));
        clickUp(screen.binding.toolbar);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickerAndAddScreenShowABannerOnlyWhenBannersAreOn() {
        // With banners off, neither screen adds any view to its ad container.
        assertEquals(0, childCount(Robolectric.buildActivity(GestureAppListActivity.class).setup().get().binding.adContainer));
        assertEquals(0, childCount(openAdd(addIntent(APPLE)).binding.adContainer));
        AdCounters.showBanner = true;
        assertTrue(Robolectric.buildActivity(GestureAppListActivity.class).setup().get().binding.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(openAdd(addIntent(APPLE)).binding.adContainer.getChildAt(0) instanceof AdView);
    }
}
