/*
 * Exercises the main screen under Robolectric. It covers the switch that turns the lock service on
 * and off, the overlay and runtime permission flow with its dialog, the feature tiles gated by an
 * interstitial ad, the toolbar menu and up arrow, and the in-app update check. open() sets the
 * granted permissions and the overlay answer before building the activity, because MainActivity
 * checks both while it starts. resume() replays a pause and resume so those checks run again. The
 * enable flag in shared preferences is what the switch writes and also what resume reads back into
 * the switch.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static applock.appshortcut.lockscreen.appshortcutlockscreen.ListsTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.callbacks.AdLoadCallback;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.*;
import applock.appshortcut.lockscreen.appshortcutlockscreen.services.ScreenLockService;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private static final String SERVICE = ScreenLockService.class.getName();
    /**
     * Kept in a field so resume() can drive the same activity that open() built.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    /** A held interstitial: show() notes the host, the callback the app sets is kept. */
    static class HeldAd extends InterstitialAd {
        FullScreenContentCallback callback;
        Activity shownOn;
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void show(Activity activity) { shownOn = activity; }
    }

    private void open(boolean permissions, boolean overlay) {
        // Permissions and the overlay answer must be set before setup, because the first resume
        // already checks them.
        if (permissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE, NOTIFY);
        ShadowSettings.setCanDrawOverlays(overlay);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // Drains posted work, so toasts and dialogs from the first resume are in place before any
        // assertion.
        idle();
    }

    private void resume() {
        // Pausing before resuming makes each call rerun the resume checks on the same activity.
        screen.pause().resume();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(boolean on) {
        // Same file and key that LockScreenTest writes; commit makes the value visible at once.
        main.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit().putBoolean("isServiceEnable", on).commit();
    }

    private boolean stored() {
        // A missing key reads as false.
        return main.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getBoolean("isServiceEnable", false);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String name(Intent intent) {
        // Returns null for an absent launch, so assertEquals and assertNull can compare it
        // directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String next() {
        return name(shadowOf(main).getNextStartedActivity());
    }

    private Intent overlaySettingsAsked() {
        // Pops the next start-for-result and checks that it targets this package's overlay
        // settings with request code 101. The intent is returned so the test can answer it through
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        assertEquals("package:" + main.getPackageName(), asked.intent.getDataString());
        assertEquals(101, asked.requestCode);
        return asked.intent;
    }

    @Test
    public void switchWithOverlayStartsAndStopsTheServiceAndShowsTheStoredState() {
        open(true, true);
        // With overlay allowed, each click toggles both the service and the stored flag, with a
        // toast each way.
        main.binding.compat.performClick();
        assertEquals(SERVICE, name(shadowOf(main).getNextStartedService()));
        assertTrue(stored());
        assertEquals("Service enabled.", toast());
        main.binding.compat.performClick();
        assertEquals(SERVICE, name(shadowOf(main).getNextStoppedService()));
        assertFalse(stored());
        assertEquals("Service Disabled.", toast());

        // Resume copies the stored flag into the switch, both for true and for false.
        store(true);
        resume();
        assertTrue(main.binding.compat.isChecked());
        store(false);
        resume();
        assertFalse(main.binding.compat.isChecked());
    }

    @Test
    public void switchWithoutOverlayAsksForItAndTheResultDecides() {
        open(false, false);
        // Without overlay, the click only asks for the permission; neither the switch nor the flag
        // turns on.
        main.binding.compat.performClick();
        Intent settings = overlaySettingsAsked();
        assertFalse(main.binding.compat.isChecked() || stored());

        store(true); // enabled before the permission was taken back
        ShadowSettings.setCanDrawOverlays(true);
        // Cleared so the next assertion sees only a start caused by the result.
        shadowOf(main).clearStartedServices();
        // RESULT_OK, with overlay now allowed and the flag on, starts the service.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(SERVICE, name(shadowOf(main).getNextStartedService()));
        assertEquals("Now enable service.", toast());

        ShadowSettings.setCanDrawOverlays(false);
        main.binding.compat.performClick();
        // A cancelled answer gives the denial toast.
        shadowOf(main).receiveResult(overlaySettingsAsked(), Activity.RESULT_CANCELED, null);
        assertEquals("You denied overlay permission.", toast());
    }

    @Test
    public void resumeAsksForMissingPermissionsThenOffersTheOverlayDialogOnce() {
        open(false, false);
        // The first resume asks for both permissions at once with request code 1 and toasts the
        // refusal.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertTrue(List.of(asked.requestedPermissions).containsAll(List.of(PHONE, NOTIFY)));
        assertEquals("Permission not granted.", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE); // notifications still off (33+)
        // Reset so the next toast check sees only what this resume shows.
        ShadowToast.reset();
        resume();
        assertEquals("Permission not granted.", toast());
        // While a permission is still missing, the overlay dialog is not offered.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFY);
        // Two resumes with every permission granted still show only one dialog, and it stays on
        // screen.
        resume();
        resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void overlayDialogSettingsOpensTheSettingsAndCancelDismissesItDenied() {
        open(true, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The settings button asks for the overlay settings and closes the dialog.
        dialog.findViewById(R.id.relSettings).performClick();
        overlaySettingsAsked();
        assertFalse(dialog.isShowing());

        resume(); // offered again after the settings
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and toasts the denial.
        dialog.findViewById(R.id.relCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("You denied overlay permission.", toast());
    }

    @Test
    public void tilesOpenTheirScreensAfterAHeldInterstitialIsDismissed() {
        open(true, true);
        // With no ad loaded, each tile launches at once: layout1 opens the app list, layout3 the
        // notes and layout2 the gestures.
        main.binding.layout1.performClick();
        assertEquals(ActionableAppListActivity.class.getName(), next());
        main.binding.layout3.performClick();
        assertEquals(NotesListActivity.class.getName(), next());
        main.binding.layout2.performClick();
        assertEquals(GesturesListActivity.class.getName(), next());

        HeldAd ad = new HeldAd();
        // Hands the held ad to the activity the way a finished load would.
        new AdLoadCallback(main, 0).onAdLoaded(ad);
        // The click shows the ad on this activity and waits. Only the dismiss callback launches
        // notes, and the ad is then dropped so the next click is not held by it.
        main.binding.layout3.performClick();
        assertSame(main, ad.shownOn);
        assertNull(next());
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(NotesListActivity.class.getName(), next());
        assertNull(main.interstitialAd);
    }

    @Test
    public void menuOpensAboutAndPurchaseAndTheArrowOpensTheExitScreen() {
        open(true, true);
        assertNotNull(main.binding.toolbar.getMenu().findItem(R.id.action_aboutus));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_aboutus));
        assertEquals(AboutUsActivity.class.getName(), next());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_purchase));
        assertEquals(PurchaseActivity.class.getName(), next());

        // The up arrow opens the exit screen without finishing this one.
        clickUp(main.binding.toolbar);
        assertEquals(ExitScreen.class.getName(), next());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updateCheckFailsQuietlyAndAnImmediateUpdateLeftRunningIsResumed() {
        open(true, true);
        // Thirty seconds of idle lets the default update check run out without closing the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(main.isFinishing());

        List<Integer> flows = new ArrayList<>(); // type and request code of each flow started
        // Records the type and request code of every flow start, including the test's own start,
        // before passing the call to the fake.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int code) {
                flows.addAll(List.of(type, code));
                return super.startUpdateFlowForResult(info, type, activity, code);
            }
        };
        main.setAppUpdateManager(updates);
        // An immediate update with version code 2 becomes available.
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        resume();
        assertEquals(List.of(), flows); // a fresh update is started by onCreate only
        // Starts an immediate flow and has the user accept it, which leaves an update in progress.
        // flows is then cleared so that only the call made by resume is checked.
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.IMMEDIATE, main, 676);
        updates.userAcceptsUpdate();
        flows.clear();
        resume();
        // Resume restarts the running immediate update with request code 676.
        assertEquals(List.of(AppUpdateType.IMMEDIATE, 676), flows);
    }
}
