/*
 * Receives the outcome of an interstitial ad load and either stores or drops the ad on the
 * requesting activity, chosen by a type code. For the main screen, a loaded ad is only kept, with
 * a dismissal callback attached, so it can be shown later. For the splash screen, a loaded ad is
 * shown at once, and a failed load moves straight on to the main screen.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import app.checks.Checks;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.SplashActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Unified callback for Interstitial Ad loading.
 * Case 0: MainActivity logic
 * Other: SplashActivity logic
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {



    public final AppCompatActivity host;
    public final int type;

    public AdLoadCallback(AppCompatActivity host, int i) {
        this.type = i;

        this.host = host;
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.type;
        switch (i) {

            case 0: {
                // After this, MainActivity has no ad to show until a later load succeeds.
                Checks.checkParameterNotNull(loadAdError, "loadAdError");

                ((MainActivity) this.host).interstitialAd = null;
                break;
            }
            default: {

                // The splash screen drops the ad and opens the main screen, so a failed load never
                // leaves it waiting.
                AppCompatActivity splashHolder = this.host;
                ((SplashActivity) splashHolder).interstitialAd = null;
                ((SplashActivity) splashHolder).openMainScreen();
                break;
            }

        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        int i = this.type;
        Object host = this.host;
        InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
        switch (i) {

            case 0: {
                Checks.checkParameterNotNull(interstitialAd, "interstitialAd");

                MainActivity mainActivity = (MainActivity) host;
                mainActivity.interstitialAd = interstitialAd;
                // FullScreenAdCallback type 0 takes the activity itself as its host.
                interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity, 0));
                break;
            }
            default: {

                SplashActivity splashActivity = (SplashActivity) host;
                splashActivity.interstitialAd = interstitialAd;

                // The ad is shown at once. The callback set next gets this listener as its host,
                // which is how FullScreenAdCallback's other type finds the splash activity.
                interstitialAd.show(splashActivity);

                // Set up full screen callback
                interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
                break;
            }
        }
    }
}
