// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient: only the response-code
// constants the app reads. The client itself is billing.PlayBillingClient.
package com.android.billingclient.api;

public abstract class BillingClient {

    /** Response codes a billing result carries. */
    public interface BillingResponseCode {
        /**
         * The library's SERVICE_UNAVAILABLE, ITEM_UNAVAILABLE and ITEM_NOT_OWNED are not defined
         * here.
         */
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }
}
