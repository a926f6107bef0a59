/*
 * Reacts to an interstitial closing or failing to show, with a type code choosing between the main
 * screen and the splash screen. Both dismissal paths raise the shared static counter
 * AdCounters.interstitialShown and log it together with AdCounters.interstitialCount. The
 * main-screen path then opens the screen the user asked for and may load the next ad with
 * AdLoadCallback type 0. That load attaches a new callback of this class, so the two classes form
 * a load, show and reload cycle.
 */
package app.callbacks;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import app.checks.Checks;
import app.pending.AdCounters;
import support.AdPolicy;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.SplashActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Unified callback for Full Screen Ad.
 * Case 0: MainActivity interstitial
 * Other: SplashActivity interstitial, reached through its load callback
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {


    /**
     * For type 0 this is a MainActivity. For any other type it is the AdLoadCallback that showed
     * the ad, whose own host is the splash activity.
     */
    public final Object host;
    public final int type;

    public FullScreenAdCallback(Object host, int i) {
        this.type = i;

        this.host = host;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.type;
        Object host = this.host;
        switch (i) {

            case 0: {
                AdCounters.interstitialShown++;
                MainActivity mainActivity = (MainActivity) host;
                // Opens the screen stored in pendingScreen, which waited for the ad to close.
                mainActivity.openScreen(mainActivity.pendingScreen);

                // The used ad is dropped before any reload, so the field stays null until the new
                // load reports back.
                mainActivity.interstitialAd = null;
                // Reload at once only while ads are allowed and shows are unlimited (count 0)

                if (AdPolicy.shouldShowAds(mainActivity)) {
                    // For example, with interstitialCount at 0 and ads allowed, a new load starts
                    // here; with any other count, nothing loads now.
                    if (AdCounters.interstitialCount == 0) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        Checks.checkExpressionNotNull(adRequest, "build(...)");

                        InterstitialAd.load(mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                adRequest, new AdLoadCallback(mainActivity, 0));
                    }
                }
                Log.e("FullScreenAdCallback", AdCounters.interstitialCount + "\n" + AdCounters.interstitialShown);
                break;
            }

            default: {
                AdCounters.interstitialShown++;
                // Goes through the load callback's host field because this callback was built with
                // the AdLoadCallback, not with the activity.
                AppCompatActivity splashHolder = ((AdLoadCallback) host).host;
                ((SplashActivity) splashHolder).openMainScreen();
                ((SplashActivity) splashHolder).interstitialAd = null;
                Log.e("FullScreenAdCallback", AdCounters.interstitialCount + "\n" + AdCounters.interstitialShown);
                break;
            }

        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.type;
        Object host = this.host;
        switch (i) {

            case 0: {
                // A failed show on the main screen only drops the ad; pendingScreen is not opened
                // here.
                Checks.checkParameterNotNull(adError, "adError");
                ((MainActivity) host).interstitialAd = null;
                break;
            }

            default: {

                SplashActivity splashActivity = (SplashActivity) ((AdLoadCallback) host).host;

                splashActivity.interstitialAd = null;
                // The ad is cleared before the main screen opens, as in the dismissal path but in
                // the reverse order.
                splashActivity.openMainScreen();
                break;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {

        // No type reacts when the ad appears.
        int i = this.type;
        switch (i) {

            case 0: {

                break;
            }
            case 1: {

                break;
            }
            default: {
                break;
            }
        }
    }

}
