/*
 * Builds and loads one adaptive banner for ExitScreen, sized from its ad container's measured
 * width, replacing whatever the container held and keeping the new AdView on the activity.
 */
package tasks;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.ExitScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Posted to a screen's ad container so it runs once the container is laid out. Kind 2 (the only
 * kind): puts an adaptive banner as wide as the container into the exit screen and loads it.
 */
public final class BannerLoadTask implements Runnable {
    public final ExitScreen activity;

    public BannerLoadTask(ExitScreen activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The posted task can run after the screen has begun closing; in that case it does
        // nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FrameLayout container = activity.adContainer;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // An unmeasured container has width 0, so the screen width is used instead: 1080 px at
        // density 2.75 gives 392 dp after truncation.
        float widthPixels = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        int widthDp = (int) (widthPixels / metrics.density);

        AdView adView = new AdView(activity);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        activity.bannerAd = adView;
        // Clearing first means a second run replaces the banner instead of stacking two.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
