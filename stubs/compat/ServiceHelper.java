// Stand-in for the Play Billing library's API-33 receiver registration: registers the billing client's
// purchases receiver for broadcasts from this app only.
package compat;

import android.content.Context;
import android.content.IntentFilter;

import billing.PurchasesReceiver;

public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static void registerReceiverCompat(Context context, PurchasesReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
