// Stand-in for the User Messaging Platform entry point: one ConsentInformation per application, and
// a consent form that is never required, so its listener is called with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static Context application;
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        if (consentInformation == null || application != app) {
            application = app;
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** Shows the form only when consent is required (never here); the listener runs on the main thread. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
