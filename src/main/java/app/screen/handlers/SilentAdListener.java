/*
 * Ad listener for loads whose failure needs no handling; every other ad event keeps AdListener's
 * behaviour.
 */
package app.screen.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SilentAdListener extends AdListener {
    public final void onAdFailedToLoad(LoadAdError ignored) {
        // Ad load failures are ignored
    }
}
