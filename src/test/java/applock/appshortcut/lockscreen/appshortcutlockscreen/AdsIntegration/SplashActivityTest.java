/*
 * Checks the splash screen against a database seeded from a JSON file in a temporary folder before
 * each test. On launch, the entry whose appName matches this app supplies the ad flags and
 * interstitial count, and that entry's installCount goes up by one on the first run only, which
 * the FirstTime preference records. Premium users get every ad flag turned off. Without a network
 * the screen goes straight to the main screen and reads and writes nothing. installCount reads
 * values back through a single-value listener once the looper is idled.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.pending.AdCounters;
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each test gets a new folder, so the seed file starts from the same contents every time.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;

    @Before
    public void writeDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File json = folder.newFile("db.json");
        // Two entries are seeded: a1 carries this app's name and should be used and counted from 5
        // to 6, while b2 belongs to another app and must stay at 40.
        Files.write(json.toPath(), ("{\"MegatronApps\": {"
                + "\"a1\": {\"appName\": \"AppShortcutLockscreen\", \"showBanner\": true, \"showInterstitial\": true,"
                + " \"showNative\": true, \"interstitialCount\": 3, \"installCount\": 5},"
                + "\"b2\": {\"appName\": \"OtherApp\", \"showBanner\": false, \"interstitialCount\": 9, \"installCount\": 40}}}")
                .getBytes(StandardCharsets.UTF_8));
        // The seed file path is set as a system property and cleared again after the test, so the
        // setting never outlives this test.
        System.setProperty("firebase.database.json", json.getPath());
        AdCounters.showBanner = AdCounters.showInterstitial = AdCounters.showNative = false;
        // Static counters are zeroed so that values seen after launch come only from the seeded
        // entry.
        AdCounters.interstitialCount = AdCounters.interstitialShown = 0;
    }

    @After
    public void clearSetting() {
        System.clearProperty("firebase.database.json");
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The looper is idled so database callbacks and the screen's posted navigation have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void assertOpenedMain(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private long installCount(String key) {
        // A one-element array lets the anonymous listener write its result back; -1 is left if
        // onDataChange never runs.
        long[] count = {-1};
        FirebaseDatabase.getInstance().getReference().child("MegatronApps").child(key).child("installCount")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        count[0] = snapshot.getValue(Long.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The single-value event is delivered on the main looper, so it has to be idled before the
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return count[0];
    }

    private boolean firstTime() {
        // The preference defaults to true when it was never written, so true means the splash has
        // not marked the first run.
        return context.getSharedPreferences("FirstTime", 0).getBoolean("FirstTime", true);
    }

    @Test
    public void startReadsThisAppsSettingsCountsTheInstallAndOpensMain() {
        assertOpenedMain(launch());

        assertTrue(AdCounters.showBanner && AdCounters.showInterstitial && AdCounters.showNative);
        assertEquals(3, AdCounters.interstitialCount);
        // a1 went from 5 to 6 and b2 stayed at 40, so only the matching app's entry was counted.
        assertEquals(6, installCount("a1"));
        assertEquals(40, installCount("b2"));
        assertFalse(firstTime());
    }

    @Test
    public void premiumTurnsEveryAdFlagOff() {
        // The premium flag is stored before launch, because the splash reads it while it starts.
        context.getSharedPreferences("isPremium_const", 0).edit().putBoolean("isPremium", true).commit();

        assertOpenedMain(launch());

        assertFalse(AdCounters.showBanner || AdCounters.showInterstitial || AdCounters.showNative);
    }

    @Test
    public void installIsCountedOnlyOnce() {
        launch();
        // The first launch sets FirstTime to false, so the second launch must not count again and
        // the total stays at 6.
        launch();

        assertEquals(6, installCount("a1"));
    }

    @Test
    public void withoutNetworkGoesStraightToMain() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        // There is no idle here, so the main screen must be started during setup itself when
        // offline.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertOpenedMain(splash);

        assertFalse(AdCounters.showBanner);
        // The count is still 5 and FirstTime is still true, so a later launch with a network will
        // still count the install.
        assertEquals(5, installCount("a1"));
        assertTrue(firstTime());
    }
}
