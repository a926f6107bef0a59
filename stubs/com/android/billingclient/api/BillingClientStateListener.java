// Stand-in for Google Play Billing's BillingClientStateListener: told how a billing connection ended.
package com.android.billingclient.api;

import billing.BillingStatus;

public interface BillingClientStateListener {
    /**
     * Gets BillingStatus where the library passes BillingResult.
     */
    void onBillingSetupFinished(BillingStatus billingResult);

    void onBillingServiceDisconnected();
}
