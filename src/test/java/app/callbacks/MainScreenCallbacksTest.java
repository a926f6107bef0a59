/*
 * Robolectric checks for two MainActivity callbacks, each picked by a kind number: the switch
 * listener that gates ScreenLockService on the overlay permission and a saved flag, and the
 * app-update callback that launches the update flow or completes a downloaded update. Each test
 * uses one activity taken through its full setup. Service starts, stops and intent-sender launches
 * are read back from its shadow, and the saved flag from the "my_preferences" file.
 */
package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.*;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.chip.Chip;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import app.pending.UpdateInfo;
import applock.appshortcut.lockscreen.appshortcutlockscreen.*;
import applock.appshortcut.lockscreen.appshortcutlockscreen.services.ScreenLockService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenCallbacksTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private boolean saved() {
        return main.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getBoolean("isServiceEnable", false);
    }

    private static String service(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void serviceSwitchNeedsOverlayThenSavesAndStartsOrStops() {
        // Unchecking before attaching the listener makes the next setChecked(true) a real change,
        // since the listener hears only changes.
        main.binding.compat.setChecked(false);
        main.binding.compat.setOnCheckedChangeListener(new ServiceToggleListener(main, 0));
        // Without overlay permission the dialog is shown, the switch flips back to off and nothing
        // is saved.
        ShadowSettings.setCanDrawOverlays(false);
        main.binding.compat.setChecked(true);
        assertTrue(main.overlayDialogShown);
        assertFalse(main.binding.compat.isChecked() || saved());

        ShadowSettings.setCanDrawOverlays(true);
        // Empties the shadow's start queue so the next read can only come from this toggle.
        shadowOf(main).clearStartedServices();
        main.binding.compat.setChecked(true);
        assertTrue(saved());
        assertEquals(ScreenLockService.class.getName(), service(shadowOf(main).getNextStartedService()));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(main, ScreenLockService.class);
        // Reporting the service as running lets the off toggle find it and stop it.
        shadowOf(main.getSystemService(ActivityManager.class)).setServices(List.of(running));
        main.binding.compat.setChecked(false);
        assertFalse(saved());
        assertEquals(ScreenLockService.class.getName(), service(shadowOf(main).getNextStoppedService()));
        main.binding.compat.setChecked(true);
        assertNull(shadowOf(main).getNextStartedService()); // already running
    }

    @Test
    public void otherModeHandsTheChangeOnToTheChipListener() {
        Chip chip = new Chip(new ContextThemeWrapper(main, R.style.Theme_MaterialComponents_Light));
        chip.setCheckable(true);
        List<Boolean> heard = new ArrayList<>();
        chip.setOnCheckedChangeListener((c, checked) -> heard.add(checked));
        SwitchCompat source = new SwitchCompat(main);
        // Kind 1 forwards the switch's state to the chip, whose own listener then hears true
        // followed by false.
        source.setOnCheckedChangeListener(new ServiceToggleListener(chip, 1));
        source.setChecked(true);
        source.setChecked(false);
        assertEquals(List.of(true, false), heard);
    }

    @Test
    public void availableUpdateStartsItsFlowOnce() {
        PendingIntent flow = PendingIntent.getActivity(main, 0, new Intent("update"), PendingIntent.FLAG_IMMUTABLE);
        AppUpdateResultCallback callback = new AppUpdateResultCallback(main, 0);
        // A first field of 1 launches nothing; 2 starts the flow with request code 11 through the
        // given intent sender.
        callback.invoke(new UpdateInfo(1, 0, 0, 0, flow, null, null, null)); // no update
        assertNull(shadowOf(main).getLastIntentSenderRequest());

        UpdateInfo available = new UpdateInfo(2, 0, 0, 0, flow, null, null, null);
        callback.invoke(available);
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        assertEquals(11, request.requestCode);
        assertEquals(flow.getIntentSender(), request.intentSender);
        // The callback marks the info as used, so invoking it again launches nothing new and the
        // last request stays the same object.
        assertTrue(available.intentUsed);
        callback.invoke(available);
        assertSame(request, shadowOf(main).getLastIntentSenderRequest());
    }

    /**
     * Drives the fake manager into a running flexible download and installs it in the activity, so
     * the callbacks act on it.
     */
    private FakeAppUpdateManager downloading() {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        main.setAppUpdateManager(updates);
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, main, 1);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        return updates;
    }

    @Test
    public void downloadedUpdateIsCompleted() {
        FakeAppUpdateManager updates = downloading();
        AppUpdateResultCallback callback = new AppUpdateResultCallback(main, 1);
        // A second field of 2 completes nothing, even after the download finishes; 11 completes
        // the update and the fake shows its install splash.
        callback.invoke(new UpdateInfo(0, 2, 0, 0, null, null, null, null));
        updates.downloadCompletes();
        assertFalse(updates.isInstallSplashScreenVisible());
        callback.invoke(new UpdateInfo(0, 11, 0, 0, null, null, null, null));
        assertTrue(updates.isInstallSplashScreenVisible());

        updates = downloading();
        // The activity's own install listener, once registered, completes the update as soon as
        // the download finishes.
        updates.registerListener(main.listener);
        updates.downloadCompletes();
        assertTrue(updates.isInstallSplashScreenVisible());
    }
}
