/*
 * Splash screen that either fetches remote ad settings or moves straight on, and always ends by
 * opening MainActivity. When AdPolicy allows ads, it requests a consent information update and,
 * alongside it, a one-time query of the MegatronApps node for the child whose appName matches;
 * AdConfigListener handles that query. Otherwise it calls loadAd at once. loadAd either loads an
 * interstitial through AdLoadCallback or falls through to openMainScreen, which finishes this
 * activity.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import app.callbacks.AdLoadCallback;

import handlers.ConsentCallback;
import handlers.SplashRef;

import app.pending.AdCounters;

import com.google.android.ump.ConsentRequestParameters;

import support.AdPolicy;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public ConsentInformation consentForm;
    /**
     * AdConfigListener uses this reference to write the updated install count under the matched
     * child key.
     */
    public DatabaseReference appsReference;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        appsReference = databaseReference.child("MegatronApps");

        if (AdPolicy.shouldShowAds(this)) {

            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            this.consentForm = consentInformation;
            consentInformation.requestConsentInfoUpdate(this, params, new ConsentCallback(this), new SplashRef(this));

            SplashRef appConfigCallback = new SplashRef(this);
            // One-element arrays let AdConfigListener hand back the install count and matched
            // child key from its callback.
            int[] installCountHolder = {0};
            String[] appNameHolder = {""};

            appsReference.orderByChild("appName")
                    .equalTo("AppShortcutLockscreen")
                    .addListenerForSingleValueEvent(new AdConfigListener(this, installCountHolder, appNameHolder, appConfigCallback));

        } else {
            loadAd();
        }
    }

    public void loadAd() {
        // If ads are disabled, the user is premium, the interstitial flag is off or an ad is
        // already held, loading is skipped and the main screen opens.
        if (!AdPolicy.shouldShowAds(this) || AdPolicy.isPremium(this) || !AdCounters.showInterstitial || interstitialAd != null) {
            openMainScreen();
            return;
        }
        int max = AdCounters.interstitialCount;
        // An interstitialCount of 0 means no cap. With a cap of 3 and interstitialShown at 3, no
        // ad is loaded.
        if (max != 0 && AdCounters.interstitialShown >= max) {
            openMainScreen();
            return;
        }

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(this, 1));
    }

    public void openMainScreen() {


        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Finishing removes the splash, so pressing back in MainActivity does not return here.
        finish();
    }
}
