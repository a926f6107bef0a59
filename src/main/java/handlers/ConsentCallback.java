/*
 * Drives the consent steps of the splash screen, acting as both the consent-info success listener
 * and the form-dismissed listener.
 */
package handlers;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.SplashActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Splash consent flow: once the consent information is updated, shows the consent form if one is
 * required; when it is dismissed (or none was needed) starts the ads SDK once, if ads may be
 * requested, and goes on to the splash ad.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Passes itself as the dismiss listener, which the platform also calls when no form is
        // needed, so both paths end in onConsentFormDismissed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // getAndSet(true) lets only the first call that finds the flag false start the SDK; later
        // calls skip it.
        if (activity.consentForm.canRequestAds() && !activity.loadingFlag.getAndSet(true)) {
            MobileAds.initialize(activity);
        }
        // Runs whether or not ads may be requested and whatever formError holds.
        activity.loadAd();
    }
}
