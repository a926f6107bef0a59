// Stand-in for Google Mobile Ads' AdSize: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner for the given width (dp): 50 dp high on phone widths, 90 dp from
     * tablet widths (728 dp) up.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 or 90 dp in this stub, unlike the SDK, which derives it from
        // the device's screen.
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
