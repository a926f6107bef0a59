// Stand-in for Google Play Billing's timeout of a call to the billing service: tells the call's listener
// SERVICE_TIMEOUT, once. Kind 10: product details query, 11: acknowledgement, 12: purchases query.
package billingtasks;

import billing.BillingResponse;
import billing.PlayBillingClient;
import billinglog.ViewFinder;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;

public final class TimeoutRunnable implements Runnable {
    public final PlayBillingClient client;
    public final Object listener;
    public final int kind;
    /** Whether the timeout was already told; a fired runnable does nothing. */
    public boolean fired;

    public TimeoutRunnable(PlayBillingClient client, Object listener, int kind, boolean fired) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
        this.fired = fired;
    }

    @Override
    public void run() {
        if (fired) {
            return;
        }
        fired = true;
        client.logger.logFailure(ViewFinder.failureEntry(24, kind, BillingResponse.SERVICE_TIMEOUT));
        switch (kind) {
            case 10:
                ((ProductDetailsResponseListener) listener).onProductDetailsResponse(BillingResponse.SERVICE_TIMEOUT, new ArrayList<>());
                break;
            case 11:
                ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(BillingResponse.SERVICE_TIMEOUT);
                break;
            default:
                ((PurchasesResponseListener) listener).onQueryPurchasesResponse(BillingResponse.SERVICE_TIMEOUT, new ArrayList<>());
                break;
        }
    }
}
