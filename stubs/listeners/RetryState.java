// Stand-in for the Play Billing connection-state listener PurchaseActivity hands to its billing
// connection: keeps the outcome of the last setup and counts lost connections.
package listeners;

import android.util.Log;

import billing.BillingStatus;

import com.android.billingclient.api.BillingClientStateListener;

public final class RetryState implements BillingClientStateListener {
    public final int kind;
    /** Result of the last finished setup; null while none has finished. */
    public BillingStatus setupResult;
    public int disconnects;

    public RetryState(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingStatus billingResult) {
        setupResult = billingResult;
        Log.i("BillingClient", "Billing setup finished: " + billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        disconnects++;
        Log.w("BillingClient", "Billing service disconnected.");
    }
}
