/*
 * Shows an exit confirmation screen that may display a native ad or a banner in a container, and
 * wires three buttons. AdPolicy.shouldShowAds gates all ads. Inside that gate, the static flags in
 * AdCounters decide which ad to load, and native comes before banner. The lifecycle methods pause,
 * resume and destroy whichever ads the bannerAd and nativeAd fields hold, and they skip any field
 * that is null.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import app.screen.handlers.ExitScreenClickListener;
import app.screen.handlers.NativeAdBinder;
import app.screen.handlers.SilentAdListener;

import app.pending.AdCounters;

import support.AdPolicy;

import tasks.BannerLoadTask;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

public class ExitScreen extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * The container holds whichever ad ends up being bound.
     */
    public FrameLayout adContainer;

    public AdView bannerAd;
    public NativeAd nativeAd;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492897);
        adContainer = findViewById(2131296336);

        if (AdPolicy.shouldShowAds(this)) {
            // The native ad is tried first, and a banner is used only when native is off. At most
            // one ad request starts from here.
            if (AdCounters.showNative) {
                // The ad view is inflated without a parent, and the binder receives both the view
                // and the container.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(2131492933, null);

                FrameLayout adContainer = this.adContainer;

                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous. A loaded native ad is passed to NativeAdBinder, and ad
                // events go to SilentAdListener.
                AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        .forNativeAd(new NativeAdBinder(this, adView, adContainer))
                        .withAdListener(new SilentAdListener()).build();

                adLoader.loadAd(adRequest);
            } else if (AdCounters.showBanner) {
                // Posting to the container runs the banner task on the main thread after the
                // current work finishes, once the container is attached. The 2 is passed through
                // to BannerLoadTask.
                adContainer.post(new BannerLoadTask(this, 2));
            }
        }

        MaterialButton backButton = findViewById(2131296393);
        Button cancelButton = findViewById(2131296395);
        Button stayButton = findViewById(2131296391);

        // The codes 0, 1 and 2 let ExitScreenClickListener tell the cancel, stay and back buttons
        // apart.
        cancelButton.setOnClickListener(new ExitScreenClickListener(this, 0));
        stayButton.setOnClickListener(new ExitScreenClickListener(this, 1));
        backButton.setOnClickListener(new ExitScreenClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Each ad is destroyed only if its field is set, and this happens before the activity's
        // own teardown runs.
        BaseAdView baseAdView = bannerAd;
        if (baseAdView != null) {
            baseAdView.destroy();
        }

        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it stays
        // active only while the activity is in the foreground.
        BaseAdView baseAdView = bannerAd;
        if (baseAdView != null) {
            baseAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView baseAdView = bannerAd;
        if (baseAdView != null) {
            baseAdView.resume();
        }
    }
}
