// Stand-in for Google Play Billing's calls to the billing service that take params and a listener:
// kind 0 queries product details, kind 1 acknowledges a purchase. No service is connected here, so
// each answers with the client's state result (no products, nothing acknowledged).
package billing;

import android.util.Log;

import billingtasks.TokenParams;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable<Void> {
    public final PlayBillingClient client;
    public final Object params;
    public final Object listener;
    public final int kind;

    public AcknowledgeTask(PlayBillingClient client, TokenParams params,
                           AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    public AcknowledgeTask(PlayBillingClient client, QueryProductDetailsParams params,
                           ProductDetailsResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Void call() {
        // Unlike the library, no request reaches a service: the answer depends only on
        // connectionState, giving SERVICE_DISCONNECTED in states 0 and 3 and ERROR otherwise.
        BillingStatus result = client.currentStateResult();
        if (kind == 0) {
            for (QueryProductDetailsParams.Product product : ((QueryProductDetailsParams) params).getProductList()) {
                Log.w("BillingClient", "No billing service to ask for " + product.getProductId());
            }
            client.getCallbackHandler().post(() ->
                    ((ProductDetailsResponseListener) listener).onProductDetailsResponse(result, new ArrayList<>()));
        } else {
            Log.w("BillingClient", "No billing service to acknowledge " + ((TokenParams) params).purchaseToken);
            client.getCallbackHandler().post(() ->
                    ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(result));
        }
        return null;
    }
}
