/*
 * Answers two Play Billing callbacks for the purchase screen, sharing only the activity it holds.
 * A product-details response is scanned for the screen's productId and turns into a one-product
 * billing flow. An acknowledge response with OK leads to grantPremium. Both hand their UI work to
 * the main thread.
 */
package app.screen.handlers;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PurchaseActivity;

import billing.BillingStatus;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * The purchase screen's billing callbacks: the details of its product start the purchase flow (no
 * product found: nothing happens), and an acknowledged purchase grants premium.
 */
public final class ProductQueryCallback implements ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    public final PurchaseActivity activity;

    public ProductQueryCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingStatus billingResult, List<ProductDetails> productDetails) {
        // billingResult is not read here; an empty list launches nothing.
        for (ProductDetails details : productDetails) {
            // Called as productId.equals, so the screen's productId must be non-null; a details
            // entry whose id differs just fails to match.
            if (activity.productId.equals(details.getProductId())) {
                BillingFlowParams.ProductDetailsParams product =
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build();
                BillingFlowParams params =
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(product)).build();
                // runOnUiThread runs the launch on the main thread, directly if the call is
                // already there and otherwise posted.
                activity.runOnUiThread(() -> activity.billingClient.launchBillingFlow(activity, params));
                // Stops at the first match, so only one flow starts even if the id repeats in the
                // list.
                return;
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingStatus billingResult) {
        // Any response code other than OK leaves the purchase ungranted here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread(activity::grantPremium);
        }
    }
}
