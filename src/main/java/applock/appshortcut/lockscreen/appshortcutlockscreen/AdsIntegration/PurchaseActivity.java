/*
 * Shows the premium upgrade screen and drives the Play Billing flow for it through
 * PlayBillingClient. onCreate starts the billing service connection inline, then queries existing
 * in-app purchases at once. If the client is not ready, the query reports SERVICE_DISCONNECTED
 * straight to its ActionHandler. Purchase results from that path or from onPurchasesUpdated flow
 * through handlePurchases, which acknowledges new purchases and grants premium for acknowledged
 * ones carrying productId, or for an ITEM_ALREADY_OWNED response. grantPremium stores an isPremium
 * preference and clears the ad flags in AdCounters that the splash and config code read.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import billingtasks.TimeoutRunnable;
import billingtasks.TokenParams;

import billingsupport.ClickHandler;

import callbacks.ActionHandler;

import listeners.RetryState;

import app.screen.handlers.ProductQueryCallback;
import app.screen.handlers.PurchaseClickListener;

import billing.AcknowledgeTask;
import billing.BillingResponse;
import billing.BillingServiceConnection;
import billing.BillingStatus;
import billing.PlayBillingClient;
import billing.PurchasesReceiver;
import billing.QueryPurchasesTask;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import compat.ServiceHelper;

import applock.appshortcut.lockscreen.appshortcutlockscreen.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import android.util.Log;
import java.util.ArrayList;

import billinglog.ViewFinder;

import app.pending.AdCounters;

import support.AdPolicy;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.json.JSONObject;

public class PurchaseActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Only acknowledged purchases whose product list contains this ID grant premium in
     * handlePurchases.
     */
    public final String productId = "com.bowling.speed.meter.megatron";
    public PlayBillingClient billingClient;
    public Button startButton, restoreButton;
    public LinearLayout premiumLayout;

    /**
     * Opens ExitScreen without calling super, so this method never closes the activity itself.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, ExitScreen.class);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        startButton = findViewById(R.id.button_start);
        restoreButton = findViewById(R.id.button_restore);
        premiumLayout = findViewById(R.id.buy123);

        // The activity serves as the Context and as the PurchasesUpdatedListener whose
        // onPurchasesUpdated receives purchase results.
        billingClient = new PlayBillingClient(this, this);

        // Handed only to the BillingServiceConnection created in the final connect branch; the
        // other branches ignore it.
        RetryState params = new RetryState(5);
        // Connect to the billing service
        if (billingClient.isReady()) {
            // Already connected: only a success event is logged and no new bind is attempted.
            Log.v("BillingClient", "Service connection is valid. No need to re-initialize.");
            ClickHandler logger = billingClient.logger;
            String event = ViewFinder.successEntry(6);
            logger.logEvent(event);
            BillingStatus ok = BillingResponse.OK;
        } else if (billingClient.connectionState == 1) {
            Log.w("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClient.logger.logFailure(ViewFinder.failureEntry(37, 6, BillingResponse.ALREADY_CONNECTING));
        } else if (billingClient.connectionState == 3) {
            Log.w("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            billingClient.logger.logFailure(ViewFinder.failureEntry(38, 6, BillingResponse.SERVICE_DISCONNECTED));
        } else {
            // Marks the client as connecting before any asynchronous work, so a re-entry hits the
            // branch above; every failure path below resets it to 0.
            billingClient.connectionState = 1;
            ClickHandler broadcastManager = billingClient.broadcastManager;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            PurchasesReceiver receiver = (PurchasesReceiver) broadcastManager.receiver;
            // The registered flag keeps the same receiver from being registered twice for the
            // purchase-update and alternative-billing actions.
            if (!receiver.registered) {
                int sdk = Build.VERSION.SDK_INT;
                Context context = (Context) broadcastManager.context;
                ClickHandler owner = receiver.owner;
                // From API 33, registration goes through ServiceHelper's compat call; older
                // versions use Context.registerReceiver directly.
                if (sdk >= 33) {
                    ServiceHelper.registerReceiverCompat(context, (PurchasesReceiver) owner.receiver, filter);
                } else {
                    context.registerReceiver((PurchasesReceiver) owner.receiver, filter);
                }
                receiver.registered = true;
            }
            Log.v("BillingClient", "Starting in-app billing setup.");
            billingClient.serviceConnection = new BillingServiceConnection(billingClient, params);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is used. It must belong to com.android.vending and
            // have a class name, otherwise no bind is attempted.
            List<ResolveInfo> services = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
            int errorCode = 41;
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return only means binding
                        // started; the connection result arrives later through
                        // BillingServiceConnection.
                        if (billingClient.context.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                            Log.v("BillingClient", "Service was bonded successfully.");
                        } else {
                            // Each failure path resets connectionState to 0 so a later attempt can
                            // start over, and logs BILLING_UNAVAILABLE with its own code.
                            Log.w("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                            billingClient.connectionState = 0;
                            Log.v("BillingClient", "Billing service unavailable on device.");
                            billingClient.logger.logFailure(ViewFinder.failureEntry(errorCode, 6, BillingResponse.BILLING_UNAVAILABLE));
                        }
                    } else {
                        Log.w("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                        billingClient.connectionState = 0;
                        Log.v("BillingClient", "Billing service unavailable on device.");
                        billingClient.logger.logFailure(ViewFinder.failureEntry(errorCode, 6, BillingResponse.BILLING_UNAVAILABLE));
                    }
                } else {
                    errorCode = 1;
                    billingClient.connectionState = 0;
                    Log.v("BillingClient", "Billing service unavailable on device.");
                    billingClient.logger.logFailure(ViewFinder.failureEntry(errorCode, 6, BillingResponse.BILLING_UNAVAILABLE));
                }
            } else {
                billingClient.connectionState = 0;
                Log.v("BillingClient", "Billing service unavailable on device.");
                billingClient.logger.logFailure(ViewFinder.failureEntry(errorCode, 6, BillingResponse.BILLING_UNAVAILABLE));
            }
        }

        // Query existing in-app purchases
        PlayBillingClient client = billingClient;
        // The handler receives a result on every path: directly for the synchronous failures
        // below, or from QueryPurchasesTask or TimeoutRunnable once the work is submitted.
        ActionHandler handler = new ActionHandler(this, 9);
        if (!client.isReady()) {
            client.logger.logFailure(ViewFinder.failureEntry(2, 9, BillingResponse.SERVICE_DISCONNECTED));
            handler.onQueryPurchasesResponse(BillingResponse.SERVICE_DISCONNECTED, new ArrayList<>());
        } else if (TextUtils.isEmpty("inapp")) {
            Log.w("BillingClient", "Please provide a valid product type.");
            client.logger.logFailure(ViewFinder.failureEntry(50, 9, BillingResponse.INVALID_PRODUCT_TYPE));
            handler.onQueryPurchasesResponse(BillingResponse.INVALID_PRODUCT_TYPE, new ArrayList<>());
        } else if (client.submitAsync(new QueryPurchasesTask(client, handler), 30000L,
                new TimeoutRunnable(client, handler, 12, false), client.getCallbackHandler()) == null) {
            BillingStatus result = client.currentStateResult();
            client.logger.logFailure(ViewFinder.failureEntry(25, 9, result));
            handler.onQueryPurchasesResponse(result, new ArrayList<>());
        }

        // Premium users see the purchase panel hidden and the start button relabelled, the same UI
        // state grantPremium sets.
        if (AdPolicy.isPremium(this)) {
            premiumLayout.setVisibility(View.INVISIBLE);
            startButton.setText("Get Start");
        }

        // Both buttons share PurchaseClickListener and are told apart only by the int passed in.
        restoreButton.setOnClickListener(new PurchaseClickListener(this, 0));
        startButton.setOnClickListener(new PurchaseClickListener(this, 1));
    }

    /**
     * Handles only OK, USER_CANCELED and ITEM_ALREADY_OWNED; any other response code does nothing.
     * On OK, a null list is ignored, and each non-pending purchase is either acknowledged or, if
     * already acknowledged, checked for productId.
     */
    public void handlePurchases(BillingStatus billingResult, List purchases) {
        switch (billingResult.responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    for (Purchase purchase : (List<Purchase>) purchases)
                        // 4 marks a pending purchase
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                            // A fresh callback per purchase receives the acknowledge outcome on
                            // every path below, synchronous failure or asynchronous result.
                            ProductQueryCallback callback = new ProductQueryCallback(this);
                            boolean acknowledged = purchase.isAcknowledged();
                            // Unacknowledged purchases are only acknowledged here; grantPremium is
                            // not called on this path.
                            if (!acknowledged) {
                                PlayBillingClient client = billingClient;
                                String token = purchase.getPurchaseToken();
                                // Throwing here leaves the loop, so later purchases in the same
                                // list are not processed.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                TokenParams params = new TokenParams();
                                params.purchaseToken = token;

                                // The checks run in a fixed order: not ready, empty token,
                                // acknowledge unsupported, then submission. The first that fails
                                // reports through the callback and stops the rest.
                                if (!client.isReady()) {
                                    BillingStatus disconnected = BillingResponse.SERVICE_DISCONNECTED;
                                    client.logger.logFailure(ViewFinder.failureEntry(2, 3, disconnected));
                                    callback.onAcknowledgePurchaseResponse(disconnected);
                                } else if (TextUtils.isEmpty(params.purchaseToken)) {
                                    Log.w("BillingClient", "Please provide a valid purchase token.");
                                    BillingStatus invalidToken = BillingResponse.INVALID_PURCHASE_TOKEN;
                                    client.logger.logFailure(ViewFinder.failureEntry(26, 3, invalidToken));
                                    callback.onAcknowledgePurchaseResponse(invalidToken);
                                } else if (!client.acknowledgeSupported) {
                                    BillingStatus notSupported = BillingResponse.FEATURE_NOT_SUPPORTED;
                                    client.logger.logFailure(ViewFinder.failureEntry(27, 3, notSupported));
                                    callback.onAcknowledgePurchaseResponse(notSupported);
                                } else if (client.submitAsync(new AcknowledgeTask(client, params, callback, 1), 30000L,
                                        new TimeoutRunnable(client, callback, 11, false), client.getCallbackHandler()) == null) {
                                    BillingStatus result = client.currentStateResult();
                                    client.logger.logFailure(ViewFinder.failureEntry(25, 3, result));
                                    callback.onAcknowledgePurchaseResponse(result);
                                }
                            } else {
                                // For example, an acknowledged purchase whose products include
                                // productId grants premium, while one listing only other products
                                // is skipped.
                                if (purchase.getProducts().contains(productId)) grantPremium();
                            }
                        }
                }
                break;
            // A cancelled purchase leaves premium state and UI unchanged.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                break;
            // Grants premium without checking which product is owned, since this response carries
            // no purchase list to inspect.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                grantPremium();
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingStatus billingResult, List<Purchase> purchases) {
        // Listener results use the same path as the startup query, so acknowledgement and granting
        // behave the same for both.
        handlePurchases(billingResult, purchases);
    }

    @Override
    protected void onDestroy() {
        // Ends the billing connection started in onCreate before the activity is torn down.
        billingClient.endConnection();
        super.onDestroy();
    }

    /**
     * Safe to repeat: calling it again rewrites the same values. apply() saves the preference
     * asynchronously, but the in-memory AdCounters flags are cleared at once, so ads stop in this
     * process immediately.
     */
    public void grantPremium() {
        SharedPreferences.Editor sp = getApplicationContext().getSharedPreferences("isPremium_const", 0).edit();
        sp.putBoolean("isPremium", true);
        sp.apply();

        AdCounters.showInterstitial = false;
        AdCounters.showBanner = false;
        AdCounters.showNative = false;

        premiumLayout.setVisibility(View.INVISIBLE);
        startButton.setText("Get Start");
    }
}
