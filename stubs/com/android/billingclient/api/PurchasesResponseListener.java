// Stand-in for Google Play Billing's PurchasesResponseListener: told the result of a purchases query.
package com.android.billingclient.api;

import billing.BillingStatus;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingStatus billingResult, List<Purchase> purchases);
}
