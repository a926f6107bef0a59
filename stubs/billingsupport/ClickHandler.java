// Stand-in for Google Play Billing's internal helpers of the billing client: its log (logEvent,
// logFailure) and the holder of its purchases broadcast receiver (receiver, context).
package billingsupport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ClickHandler {
    /** As a receiver holder: the purchases receiver (a billing.PurchasesReceiver). */
    public Object receiver;
    /** As a receiver holder: the Context the receiver is registered with. */
    public Object context;
    /** As a log: every entry written, oldest first. */
    public final List<String> entries = new ArrayList<>();

    public ClickHandler(Object context) {
        this.context = context;
    }

    public void logEvent(String entry) {
        entries.add(entry);
        Log.v("BillingClient", entry);
    }

    public void logFailure(String entry) {
        entries.add(entry);
        Log.w("BillingClient", entry);
    }
}
