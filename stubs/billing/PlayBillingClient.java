// Stand-in for Google Play Billing's billing client (BillingClientImpl). There is no Play Store here:
// PurchaseActivity's connection finds no billing service, the client never becomes ready and every call
// answers "service disconnected" or "billing unavailable". Purchases reach the app only through its
// PurchasesUpdatedListener, which nothing but a test's own call invokes.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import billinglog.ViewFinder;
import billingsupport.ClickHandler;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class PlayBillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public final ClickHandler logger;
    public final ClickHandler broadcastManager;
    public ServiceConnection serviceConnection;
    /**
     * A fixed text, not the library's version number.
     */
    public final String libraryVersion = "stand-in";
    /** Whether the connected service acknowledges purchases / answers product queries. */
    public boolean acknowledgeSupported;
    public boolean productDetailsSupported;
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public PlayBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
        this.logger = new ClickHandler(this.context);
        this.broadcastManager = new ClickHandler(this.context);
        broadcastManager.receiver = new PurchasesReceiver(this, broadcastManager);
    }

    /** Connected to a billing service; never so without a Play Store. */
    public boolean isReady() {
        return connectionState == 2;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    /** The result a call gets when it cannot be sent to the service. */
    public BillingStatus currentStateResult() {
        return connectionState == 0 || connectionState == 3
                ? BillingResponse.SERVICE_DISCONNECTED : BillingResponse.ERROR;
    }

    /**
     * Runs {@code task} off the main thread; {@code onTimeout} runs on {@code handler} if the task has
     * not finished after {@code timeoutMillis}. Null once the client is closed.
     */
    public synchronized Future<?> submitAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (connectionState == 3) {
            return null;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** Starts a purchase flow; without a connected service it fails with the state's result. */
    public BillingStatus launchBillingFlow(Activity activity, BillingFlowParams params) {
        // When the client is ready, the library would open the store's purchase screen; this stub
        // instead fails with BILLING_UNAVAILABLE and tells the listener.
        BillingStatus result = isReady() ? BillingResponse.BILLING_UNAVAILABLE : currentStateResult();
        String product = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        logger.logFailure(ViewFinder.failureEntry(2, 2, result) + " (" + product + ")");
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    /** Closes the client: unregisters the purchases receiver, unbinds the service, stops the tasks. */
    public synchronized void endConnection() {
        PurchasesReceiver receiver = (PurchasesReceiver) broadcastManager.receiver;
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException notBound) {
                Log.v("BillingClient", "Billing service was not bound.");
            }
            serviceConnection = null;
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        connectionState = 3;
    }
}
