/*
 * Serves as the result listener for two unrelated calls, each set up by one of two constructors.
 * The purchase-screen constructor leaves splashRef null and the splash constructor leaves
 * purchaseActivity null, so each instance can answer only the callback its constructor was for.
 * The kind argument is not stored.
 */
package callbacks;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PurchaseActivity;

import billing.BillingStatus;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.OnSuccessListener;

import handlers.SplashRef;

import java.util.List;

/**
 * Result listeners. kind 9: the purchase screen's purchases query, whose result goes to
 * {@link PurchaseActivity#handlePurchases}; kind 10: the first-run install count written to the
 * database, after which the splash's "FirstTime" flag is cleared so the install is counted once.
 */
public final class ActionHandler implements PurchasesResponseListener, OnSuccessListener<Void> {
    public final PurchaseActivity purchaseActivity;
    public final SplashRef splashRef;

    public ActionHandler(PurchaseActivity activity, int kind) {
        this.purchaseActivity = activity;
        this.splashRef = null;
    }

    public ActionHandler(SplashRef ref, int kind) {
        this.purchaseActivity = null;
        this.splashRef = ref;
    }

    @Override
    public void onQueryPurchasesResponse(BillingStatus billingResult, List<Purchase> purchases) {
        // Passes both the result and the list on unchanged; all checking happens in
        // handlePurchases.
        purchaseActivity.handlePurchases(billingResult, purchases);
    }

    @Override
    public void onSuccess(Void unused) {
        // Mode 0 is MODE_PRIVATE; apply writes to disk in the background, while the cleared flag
        // is visible in memory at once.
        splashRef.activity.getSharedPreferences("FirstTime", 0).edit().putBoolean("FirstTime", false).apply();
    }
}
