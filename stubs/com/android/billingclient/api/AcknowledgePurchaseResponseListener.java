// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener: told the result of an acknowledgement.
package com.android.billingclient.api;

import billing.BillingStatus;

public interface AcknowledgePurchaseResponseListener {
    /**
     * Gets BillingStatus, not the library's BillingResult.
     */
    void onAcknowledgePurchaseResponse(BillingStatus billingResult);
}
