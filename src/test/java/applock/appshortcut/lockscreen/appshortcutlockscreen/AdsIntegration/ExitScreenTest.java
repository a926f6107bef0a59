/*
 * Tests the exit screen: stay finishes only this screen, exit calls finishAffinity, rate opens the
 * market listing and falls back to the web listing when the market link cannot be resolved, and a
 * banner is requested only when banners are on, native ads are off and a network is up. A subclass
 * records finishAffinity calls, so a test can tell closing the whole app apart from plain
 * finishing. The static ad flags in AdCounters are reset before every test, and each test turns on
 * only the ones it needs.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import app.pending.AdCounters;
import applock.appshortcut.lockscreen.appshortcutlockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    /** The real exit screen, noting whether it closed the whole app. */
    public static class RecordingExitScreen extends ExitScreen {
        /**
         * Set only from finishAffinity, so it stays false when the screen closes through plain
         * finish().
         */
        boolean closedAll;

        @Override
        public void finishAffinity() {
            closedAll = true;
            // The real call must still run so that isFinishing() turns true, which the exit check
            // relies on.
            super.finishAffinity();
        }
    }

    /**
     * AdCounters fields are static and other tests set them, so every test here starts with both
     * ad flags off.
     */
    @Before
    public void adsOff() {
        AdCounters.showBanner = AdCounters.showNative = false;
    }

    private static <T extends ExitScreen> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type).setup().get();
        // The looper is idled so work the screen posts during setup, such as ad requests, has run
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void exitClosesTheAppStayClosesOnlyThisScreen() {
        RecordingExitScreen stay = open(RecordingExitScreen.class);
        stay.findViewById(R.id.btn_stay).performClick();
        assertTrue(stay.isFinishing());
        assertFalse(stay.closedAll);

        RecordingExitScreen exit = open(RecordingExitScreen.class);
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.closedAll);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateOpensTheMarketListingElseTheWebOne() {
        ExitScreen screen = open(ExitScreen.class);
        String id = screen.getPackageName();
        screen.findViewById(R.id.btn_rate).performClick();
        // When activity checking is off, the market URI is the first one started.
        assertEquals("market://details?id=" + id, shadowOf(screen).getNextStartedActivity().getDataString());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
        ResolveInfo browser = ShadowResolveInfo.newResolveInfo("Browser", "com.example.browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting the unresolvable market intent throws, so the only
        // way to a recorded start is the web URI that now has the browser handler registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.btn_rate).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void adIsRequestedOnlyWhenAllowedAndTurnedOn() {
        // With both flags off, no banner is created at all.
        assertNull(open(ExitScreen.class).bannerAd);

        AdCounters.showBanner = true;
        ExitScreen withBanner = open(ExitScreen.class);
        // The banner is added as the first child of adContainer, and the field holds that same
        // view.
        assertSame(withBanner.bannerAd, withBanner.adContainer.getChildAt(0));

        // showBanner is still true here, so this shows that turning on native ads alone stops the
        // banner.
        AdCounters.showNative = true;
        ExitScreen withNative = open(ExitScreen.class);
        assertNull(withNative.bannerAd);

        AdCounters.showNative = false;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline; banners are allowed, but no view is created and the
        // container stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        ExitScreen offline = open(ExitScreen.class);
        assertNull(offline.bannerAd);
        assertEquals(0, offline.adContainer.getChildCount());
    }
}
