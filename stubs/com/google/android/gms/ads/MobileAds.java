// Stand-in for Google Mobile Ads' MobileAds: initialising the SDK only records that it was done.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (!initialized) {
            // Only a flag and a log line in this stub, unlike the SDK, which starts its ad
            // services here.
            initialized = true;
            Log.i("MobileAds", "Ads SDK initialised (stand-in: no ads service, every load fails).");
        }
    }
}
