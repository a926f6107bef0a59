/*
 * Drives the lock screen feature end to end under Robolectric. It covers the foreground service,
 * the screen-on receiver with its phone-call guard, and the lock screen activity's date and clock,
 * shortcut grid, gesture pad and footer swipe. Shortcuts are written through the real database
 * helper and the gesture through ListsTesting.store before each activity is opened, because the
 * activity reads both while it starts. The enable flag in shared preferences gates both the
 * service restart and the receiver. Launches are observed by popping the application's queue of
 * started activities.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static android.telephony.TelephonyManager.*;
import static applock.appshortcut.lockscreen.appshortcutlockscreen.ListsTesting.stroke;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.*;

import androidx.recyclerview.widget.*;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.db.AppDatabaseHelper;
import app.model.AppModel;
import applock.appshortcut.lockscreen.appshortcutlockscreen.services.*;
import screenlock.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * setUp installs this package as a launcher app, which makes it the only shortcut that can
     * actually launch.
     */
    private static final String MAPS = "com.example.maps";
    private final Application app = RuntimeEnvironment.getApplication();

    private void enable(boolean on) {
        // commit writes synchronously, so the service and the receiver see the flag on their very
        // next call.
        app.getSharedPreferences("my_preferences", 0).edit().putBoolean("isServiceEnable", on).commit();
    }

    /** Installs MAPS with a gesture, and shortcuts (name, package, ...). */
    private void setUp(String... rows) {
        ListsTesting.install(MAPS, "Maps", true);
        // Rows come in name/package pairs: ("Maps", MAPS, "Bank", "com.example.bank") adds two
        // shortcuts, and an odd length throws.
        for (int i = 0; i < rows.length; i += 2) {
            new AppDatabaseHelper(app).insertActionableApp(rows[i], rows[i + 1]);
        }
        // The gesture is stored under the MAPS package name;
        // savedGestureLaunchesItsAppOtherIsRefused later draws a close copy of this four-point
        // zigzag.
        ListsTesting.store(MAPS, ListsTesting.gesture(20, 25, 125, 215, 215, 20, 320, 225));
    }

    private static LockScreenActivity open() {
        // setup runs create, start and resume, so the grid and the clock are filled in when this
        // returns.
        return Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    private static void idle() {
        // One second of simulated time lets posted work run, such as the clock refresh that the
        // date test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View tile(LockScreenActivity screen, int position) {
        // The holder must already be laid out; a position without one makes this throw
        // NullPointerException.
        return screen.binding.listView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String now(String pattern) {
        // Uses the default locale and the current time, matching the text the screen is expected
        // to show.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    private String started() {
        // Pops the queue, so each launch is seen exactly once and a second call returns null
        // unless something else was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void serviceNotifiesWatchesScreenAndRestartsOnce() {
        var controller = Robolectric.buildService(ScreenLockService.class);
        var service = controller.create().get();
        // Creating the service is enough to put it in the foreground with this notification on the
        // ScreenLock channel.
        var n = shadowOf(service).getLastForegroundNotification();
        assertEquals("ScreenLock", n.getChannelId());
        assertEquals("App Shortcut", shadowOf(n).getContentTitle().toString());
        assertEquals("App Shortcut service is running to display lockscreen for shortcuts.",
                shadowOf(n).getContentText().toString());
        assertEquals(R.drawable.fevicon, n.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("ScreenLock"));
        for (var action : asList(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF)) {
            assertTrue(shadowOf(app).getReceiversForIntent(new Intent(action)).get(0) instanceof ScreenLockBroadcast);
        }
        assertTrue(service.onBind(new Intent()) instanceof LockBinder);

        // With the flag off, a start command starts nothing. Once the flag is on, the first
        // command starts the service again and a later one does not, which is the "restarts once"
        // in the name.
        controller.startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedService());
        enable(true);
        controller.startCommand(0, 2);
        assertEquals(ScreenLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.startCommand(0, 3);
        assertNull(shadowOf(app).getNextStartedService());

        // Destroying and then recreating must leave a single screen-on receiver, so destroy has to
        // unregister the old one.
        controller.destroy();
        Robolectric.buildService(ScreenLockService.class).create();
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).size());
    }

    @Test
    public void screenOnOpensLockWhenEnabledAndOutsideCalls() {
        var receiver = new ScreenLockBroadcast();
        var screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        // Service disabled: the screen-on event opens nothing.
        receiver.onReceive(app, screenOn);
        assertNull(started());

        enable(true);
        receiver.onReceive(app, screenOn);
        // peek is used first because started() pops. The launch needs FLAG_ACTIVITY_NEW_TASK,
        // since a receiver has no activity to start from.
        assertNotEquals(0, shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(LockScreenActivity.class.getName(), started());

        // The phone permission lets the receiver watch the call state. While the phone rings, it
        // registers a CallStateListener instead of opening. OFFHOOK then opens nothing, the first
        // IDLE opens the lock screen, and a later ring-then-idle opens nothing, so the deferred
        // open happens once.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        var phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(CALL_STATE_RINGING);
        receiver.onReceive(app, screenOn);
        assertTrue(phone.getListener() instanceof CallStateListener);
        phone.setCallState(CALL_STATE_OFFHOOK);
        assertNull(started());
        phone.setCallState(CALL_STATE_IDLE);
        assertEquals(LockScreenActivity.class.getName(), started());
        phone.setCallState(CALL_STATE_RINGING);
        phone.setCallState(CALL_STATE_IDLE);
        assertNull(started());
    }

    @Test
    public void showsDateClockSortedGridAndGestureArea() {
        // Opened before any shortcut exists: the subtitle shows, the header is hidden and the
        // adapter is empty.
        var empty = open();
        assertEquals(View.VISIBLE, empty.binding.subtitleText.getVisibility());
        assertEquals(View.GONE, empty.binding.headerLayout.getVisibility());
        assertEquals(0, empty.actionableAppAdapter.getItemCount());

        // Names are given unsorted, and MAPS is stored under two names.
        setUp("zoo", MAPS, "Maps", MAPS, "bank", "com.example.bank");
        var screen = open();
        var b = screen.binding;
        assertTrue(shadowOf(screen).getShowWhenLocked());
        var decor = screen.getWindow().getDecorView();
        // Clearing the flags and dispatching the change checks that the activity puts its own
        // flags back.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());
        assertEquals(now("EEEE, dd MMMM"), b.titleText.getText().toString());
        assertEquals(now("HH:mm"), b.hintText.getText().toString());
        // The time is blanked, and one second of idle must write it back.
        b.hintText.setText("");
        idle();
        assertEquals(now("HH:mm"), b.hintText.getText().toString());

        // Sorting ignores case. Plain String order would put "Maps" before "bank", but the
        // expected order is bank, Maps, zoo.
        assertEquals(asList("bank", "Maps", "zoo"),
                screen.actionableAppAdapter.getCurrentList().stream().map(m -> ((AppModel) m).name).toList());
        assertEquals(3, ((GridLayoutManager) b.listView.getLayoutManager()).getSpanCount());
        // The third tile is bound, so all three shortcuts fit in the three-column grid at this
        // size.
        assertNotNull(tile(screen, 2));
        assertEquals(View.GONE, b.subtitleText.getVisibility());
        assertEquals(View.VISIBLE, b.headerLayout.getVisibility());
    }

    @Test
    public void tapOnShortcutLaunchesAppOrSaysNotFound() {
        // After sorting, position 0 is Bank, whose package is not installed, and position 1 is
        // Maps.
        setUp("Maps", MAPS, "Bank", "com.example.bank");
        var keyguard = shadowOf(app.getSystemService(KeyguardManager.class));
        var screen = open();
        tile(screen, 0).performClick();
        assertEquals("App not found", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(started());

        tile(screen, 1).performClick();
        assertEquals(MAPS + ".Main", started());
        assertTrue(screen.isFinishing());

        // Locked: opens once the keyguard is gone.
        screen = open();
        // While the keyguard is locked, the click holds back the launch; unlocking it starts Maps.
        keyguard.setKeyguardLocked(true);
        tile(screen, 1).performClick();
        assertNull(started());
        keyguard.setKeyguardLocked(false);
        assertEquals(MAPS + ".Main", started());
    }

    @Test
    public void savedGestureLaunchesItsAppOtherIsRefused() {
        // No shortcuts are added; only the stored MAPS gesture exists.
        setUp();
        var screen = open();
        var pad = screen.binding.gestureOverlay;
        // A nearly flat line matches nothing: a toast appears and the screen stays open.
        stroke(pad, 20, 100, 220, 105, 420, 110);
        idle();
        assertEquals("No matching gesture found", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // This stroke is close to the stored shape, so it is recognized and MAPS launches.
        stroke(pad, 20, 20, 120, 220, 220, 20, 320, 220);
        idle();
        assertEquals(MAPS + ".Main", started());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonsOpenScreensTapOrRightSwipeCloses() {
        // Index i pairs a view with the activity it should open. The content layout opens nothing
        // but still closes the screen.
        String[] opened = {NotesListActivity.class.getName(), GesturesListActivity.class.getName(), null};
        for (int i = 0; i < 3; i++) {
            var screen = open();
            var b = screen.binding;
            asList(b.firstButton, b.secondButton, b.contentLayout).get(i).performClick();
            assertEquals(opened[i], started());
            assertTrue(screen.isFinishing());
        }

        // Left, short, steep: stays.
        var screen = open();
        var footer = screen.binding.footerLayout;
        // The first three strokes must not close the screen: one goes left 300 px, one goes right
        // only 70 px, and one goes right 150 px while dropping 300 px. The flat 300 px swipe to
        // the right closes it.
        stroke(footer, 400, 50, 250, 55, 100, 60);
        stroke(footer, 100, 50, 140, 52, 170, 55);
        stroke(footer, 100, 50, 180, 200, 250, 350);
        assertFalse(screen.isFinishing());
        stroke(footer, 100, 50, 250, 55, 400, 60);
        assertTrue(screen.isFinishing());
    }
}
