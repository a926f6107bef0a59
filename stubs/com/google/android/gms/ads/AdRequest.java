// Stand-in for Google Mobile Ads' AdRequest: an ad request with nothing in it (no ads service here).
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
