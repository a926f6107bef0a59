// Stand-in for Google Play Billing's receiver of the store's purchase broadcasts. With no billing
// service connected no broadcast is trusted as a purchase: it is logged and dropped.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import billinglog.ViewFinder;
import billingsupport.ClickHandler;

public final class PurchasesReceiver extends BroadcastReceiver {
    public final PlayBillingClient client;
    /** The holder this receiver is registered through. */
    public final ClickHandler owner;
    public boolean registered;

    public PurchasesReceiver(PlayBillingClient client, ClickHandler owner) {
        this.client = client;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the library, no purchases are read from the intent or passed on.
        client.logger.logFailure(ViewFinder.failureEntry(12, 4, BillingResponse.SERVICE_DISCONNECTED)
                + " (dropped " + intent.getAction() + ")");
    }
}
