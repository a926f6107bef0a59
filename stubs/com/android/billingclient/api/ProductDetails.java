// Stand-in for Google Play Billing's ProductDetails: the store's description of one product. Without a
// billing service no query ever returns one.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    public ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
