// Stand-in for the Play Billing connection-state listener PurchaseActivity hands to its billing
// connection: logs the outcome of each setup and each lost connection.
package listeners;

import android.util.Log;

import billing.BillingStatus;

import com.android.billingclient.api.BillingClientStateListener;

public final class RetryState implements BillingClientStateListener {
    public RetryState(int kind) {
    }

    @Override
    public void onBillingSetupFinished(BillingStatus billingResult) {
        Log.i("BillingClient", "Billing setup finished: " + billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w("BillingClient", "Billing service disconnected.");
    }
}
