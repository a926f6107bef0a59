/*
 * Handles taps on the purchase screen. Kind 0 builds a product-details query for the activity's
 * single in-app product id, validates it, and passes it to the activity's PlayBillingClient, with
 * a ProductQueryCallback receiving the outcome. Any other kind returns to MainActivity. The query
 * runs asynchronously only when the client is ready and supports product details; otherwise the
 * callback is invoked at once with an error status.
 */
package app.screen.handlers;

import billing.AcknowledgeTask;
import billing.BillingResponse;
import billing.BillingStatus;
import billing.PlayBillingClient;
import billinglog.ViewFinder;

import billingtasks.TimeoutRunnable;

import android.content.Intent;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PurchaseActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

import android.util.Log;
import com.android.billingclient.api.QueryProductDetailsParams;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity ctx, int k) {
        this.kind = k;
        this.activity = ctx;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Query details of the in-app product; results go to the callback
                PurchaseActivity purchase = this.activity;
                PlayBillingClient client = purchase.billingClient;
                QueryProductDetailsParams.Builder prefs = QueryProductDetailsParams.newBuilder();
                QueryProductDetailsParams.Product.Builder productConfig = QueryProductDetailsParams.Product.newBuilder();
                productConfig.setProductId(purchase.productId);
                productConfig.setProductType("inapp");
                // The id is checked after it has been set on the builder, so a null id throws
                // IllegalArgumentException out of onClick before any query or toast.
                if (purchase.productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                Object[] buildList = {productConfig.build()};
                java.util.List emptyList = java.util.Collections.emptyList();
                // A null built product aborts with a NullPointerException naming index 0.
                if (buildList[0] == null) {
                    throw new NullPointerException("at index 0");
                }
                java.util.List productList = java.util.Arrays.asList(buildList);
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // This collects the distinct product types, skipping play_pass_subs, and rejects
                // mixed types. With the single inapp product here, the set ends with one entry,
                // {"inapp"}, so the check passes.
                java.util.HashSet uniqueTypes = new java.util.HashSet();
                java.util.ListIterator iterator = productList.listIterator(0);
                while (iterator.hasNext()) {
                    QueryProductDetailsParams.Product next = (QueryProductDetailsParams.Product) iterator.next();
                    if (!"play_pass_subs".equals(next.getProductType())) {
                        uniqueTypes.add(next.getProductType());
                    }
                }
                if (uniqueTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                prefs.setProductList(productList);
                QueryProductDetailsParams request = prefs.build();
                // The callback holds the activity, so results arriving later can update the
                // purchase screen.
                ProductQueryCallback callback = new ProductQueryCallback(purchase);

                // Each of these three branches logs through client.logger and hands the callback an
                // empty ArrayList, so the callback must read an empty list as no product found.
                if (!client.isReady()) {
                    client.logger.logFailure(ViewFinder.failureEntry(2, 7, BillingResponse.SERVICE_DISCONNECTED));
                    callback.onProductDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, new java.util.ArrayList());
                } else if (!client.productDetailsSupported) {
                    Log.w("BillingClient", "Querying product details is not supported.");
                    client.logger.logFailure(ViewFinder.failureEntry(20, 7, BillingResponse.FEATURE_NOT_SUPPORTED));
                    callback.onProductDetailsResponse(BillingResponse.FEATURE_NOT_SUPPORTED, new java.util.ArrayList());
                } else if (client.submitAsync(new AcknowledgeTask(client, request, callback, 0), 30000L, new TimeoutRunnable(client, callback, 10, false), client.getCallbackHandler()) == null) {
                    // A null return means the task was not submitted. The client's current state
                    // result is then logged and reported with an empty list.
                    BillingStatus res = client.currentStateResult();
                    client.logger.logFailure(ViewFinder.failureEntry(25, 7, res));
                    callback.onProductDetailsResponse(res, new java.util.ArrayList());
                }
                // The toast appears after every branch, including the synchronous failures above;
                // length 0 is Toast.LENGTH_SHORT.
                android.widget.Toast.makeText(purchase, "Please wait..", 0).show();
                break;
            // Any kind other than 0 opens MainActivity and then finishes this screen, so Back does
            // not return to it.
            default:
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
                this.activity.finish();
                break;
        }
    }
}
