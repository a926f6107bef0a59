// Stand-in for Google Play Billing's PurchasesUpdatedListener: told the outcome of a purchase flow.
package com.android.billingclient.api;

import billing.BillingStatus;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingStatus billingResult, List<Purchase> purchases);
}
