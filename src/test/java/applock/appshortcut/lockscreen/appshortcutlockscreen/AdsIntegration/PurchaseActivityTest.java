/*
 * Drives the purchase screen against a billing client that has no Play Store behind it. The tests
 * check which failures are written to the client's logger, and whether the premium flag, the ad
 * flags and the premium layout stay unpaid or switch to premium. Purchase results are sent to
 * onPurchasesUpdated with purchases built from JSON, covering a granted purchase, an item already
 * owned, and cases that must change nothing. The last test makes sure destroying the screen closes
 * the billing client and unregisters its purchases receiver.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.pending.AdCounters;
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

import billing.BillingResponse;
import billing.BillingStatus;
import billing.PurchasesReceiver;
import billinglog.ViewFinder;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import support.AdPolicy;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private static PurchaseActivity open() {
        return Robolectric.buildActivity(PurchaseActivity.class).setup().get();
    }

    /**
     * Builds a one-item purchase list from the JSON form the billing library reads; only the
     * product id, state number and acknowledged flag differ between calls.
     */
    private static List<Purchase> purchase(String product, int state, boolean acknowledged) throws Exception {
        return Collections.singletonList(new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"tok\"}", "sig"));
    }

    /**
     * A failure counts as logged only when the logger holds an entry equal to the one
     * ViewFinder.failureEntry builds from the same reason, operation and result.
     */
    private static boolean logged(PurchaseActivity screen, int reason, int op, BillingStatus result) {
        return screen.billingClient.logger.entries.contains(ViewFinder.failureEntry(reason, op, result));
    }

    private static void assertUnpaid(PurchaseActivity screen) {
        assertFalse(AdPolicy.isPremium(screen));
        assertEquals(View.VISIBLE, screen.premiumLayout.getVisibility());
    }

    private static void assertPremium(PurchaseActivity screen) {
        assertTrue(AdPolicy.isPremium(screen));
        // Premium must clear all three ad flags as well as setting the stored premium flag.
        assertFalse(AdCounters.showBanner || AdCounters.showInterstitial || AdCounters.showNative);
        assertEquals(View.INVISIBLE, screen.premiumLayout.getVisibility());
        // The start button's label changes on the premium path, and this text is what the test
        // expects.
        assertEquals("Get Start", screen.startButton.getText().toString());
    }

    @Test
    public void withoutPlayStoreTheScreenStaysUnpaidRestoreWaitsStartAndBackMoveOn() {
        PurchaseActivity screen = open();
        // Setup finishes without a billing connection; the code numbers here and below are the
        // values the client is expected to hold and log.
        assertEquals(0, screen.billingClient.connectionState);
        assertTrue(logged(screen, 41, 6, BillingResponse.BILLING_UNAVAILABLE));
        assertTrue(logged(screen, 2, 9, BillingResponse.SERVICE_DISCONNECTED)); // purchases query refused
        assertUnpaid(screen);

        // Restore can only show a wait toast and try a product query, which the disconnected
        // client refuses and logs.
        screen.restoreButton.performClick();
        assertEquals("Please wait..", ShadowToast.getTextOfLatestToast());
        assertTrue(logged(screen, 2, 7, BillingResponse.SERVICE_DISCONNECTED)); // product query refused
        assertUnpaid(screen);

        // Back goes to the exit screen, and start goes to the main screen and also finishes this
        // one.
        screen.onBackPressed();
        assertEquals(ExitScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAcknowledgedPurchaseOrAnOwnedItemGrantsPremium() throws Exception {
        // All flags are turned on first, so the premium check proves the purchase path cleared
        // them.
        AdCounters.showBanner = AdCounters.showInterstitial = AdCounters.showNative = true;
        PurchaseActivity bought = open();
        bought.onPurchasesUpdated(BillingResponse.OK, purchase(bought.productId, 1, true));
        assertPremium(bought);

        // commit() writes at once, so the next screen reads an empty premium store and starts
        // unpaid.
        bought.getSharedPreferences("isPremium_const", 0).edit().clear().commit();
        AdCounters.showBanner = AdCounters.showInterstitial = AdCounters.showNative = true;
        PurchaseActivity owned = open();
        assertUnpaid(owned);
        // ITEM_ALREADY_OWNED grants premium even with a null purchase list.
        owned.onPurchasesUpdated(new BillingStatus(BillingResponseCode.ITEM_ALREADY_OWNED, ""), null);
        assertPremium(owned);
    }

    @Test
    public void pendingCancelledOtherOrUnacknowledgedPurchasesChangeNothing() throws Exception {
        PurchaseActivity screen = open();
        // A purchase in another state, a cancelled result, and a purchase of a different product
        // must all leave the screen unpaid.
        screen.onPurchasesUpdated(BillingResponse.OK, purchase(screen.productId, 4, true));
        screen.onPurchasesUpdated(new BillingStatus(BillingResponseCode.USER_CANCELED, ""), null);
        screen.onPurchasesUpdated(BillingResponse.OK, purchase("other.product", 1, true));
        // acknowledging needs a connected billing service
        screen.onPurchasesUpdated(BillingResponse.OK, purchase(screen.productId, 1, false));
        // The looper is idled so the acknowledge attempt runs and its refusal reaches the logger
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(screen, 2, 3, BillingResponse.SERVICE_DISCONNECTED));
        assertUnpaid(screen);
    }

    @Test
    public void leavingTheScreenClosesItsBillingClient() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        // The purchases receiver belongs to the billing client's broadcast manager, and setup must
        // leave it registered.
        PurchasesReceiver receiver = (PurchasesReceiver) controller.get().billingClient.broadcastManager.receiver;
        assertTrue(receiver.registered);
        controller.destroy();
        // Destroy must move the client to its closed state and take the receiver off both the
        // manager and the application.
        assertEquals(3, controller.get().billingClient.connectionState);
        assertFalse(receiver.registered);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("com.android.vending.billing.PURCHASES_UPDATED")).contains(receiver));
    }
}
