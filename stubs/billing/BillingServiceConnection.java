// Stand-in for Google Play Billing's connection to the Play Store's billing service. This stand-in
// speaks no billing service protocol, so any service that binds counts as unavailable.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import billinglog.ViewFinder;

import com.android.billingclient.api.BillingClientStateListener;

public final class BillingServiceConnection implements ServiceConnection {
    public final PlayBillingClient client;
    public final BillingClientStateListener listener;

    public BillingServiceConnection(PlayBillingClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.w("BillingClient", "Billing service " + name + " is not one this client can use.");
        client.connectionState = 0;
        // The library would talk to the bound service here; this stub always fails setup with
        // BILLING_UNAVAILABLE and resets the client to state 0.
        client.logger.logFailure(ViewFinder.failureEntry(42, 6, BillingResponse.BILLING_UNAVAILABLE));
        listener.onBillingSetupFinished(BillingResponse.BILLING_UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (client.connectionState != 3) {
            client.connectionState = 0;
        }
        listener.onBillingServiceDisconnected();
    }
}
