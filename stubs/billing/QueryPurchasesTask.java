// Stand-in for Google Play Billing's purchases query sent to the billing service. No service is
// connected here, so the query answers "service disconnected" with no purchases.
package billing;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryPurchasesTask implements Callable<Void> {
    public final PlayBillingClient client;
    public final PurchasesResponseListener listener;

    public QueryPurchasesTask(PlayBillingClient client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // No query is sent, unlike the library; the result comes from connectionState alone.
        BillingStatus result = client.currentStateResult();
        client.getCallbackHandler().post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
        return null;
    }
}
