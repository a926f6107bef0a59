// Stand-in for Google Mobile Ads' LoadAdError: the failure every load reports here, as no ads service
// can be reached.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The SDK's "no fill" error code. */
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load of this stand-in ends with. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: no ads service is available.", SDK_DOMAIN);
    }

    /** Ad callbacks arrive on the main thread after the load call returns, as with the real SDK. */
    public static void postToMain(Runnable callback) {
        // A helper of this stub only; the SDK's LoadAdError has no such method.
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
