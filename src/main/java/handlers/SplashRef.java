/*
 * Passes the splash activity to the start-up callbacks and takes over when the consent update
 * fails.
 */
package handlers;

import android.util.Log;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.SplashActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Holds the splash screen for the start-up callbacks (the ad-settings read reaches the activity
 * through {@link #activity}). As consent-update failure listener it goes on without consent.
 */
public final class SplashRef implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public SplashRef(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // Logs only the error's message, then moves the splash on to its ad, so a consent failure
        // does not halt start-up.
        Log.w("SplashRef", "Consent update failed: " + formError.getMessage());
        activity.loadAd();
    }
}
