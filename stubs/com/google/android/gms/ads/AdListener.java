// Stand-in for Google Mobile Ads' AdListener: banner and native-ad events; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
