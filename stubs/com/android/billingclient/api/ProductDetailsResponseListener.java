// Stand-in for Google Play Billing's ProductDetailsResponseListener: told the result of a product query.
package com.android.billingclient.api;

import billing.BillingStatus;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingStatus billingResult, List<ProductDetails> productDetails);
}
