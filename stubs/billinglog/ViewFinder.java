// Stand-in for Google Play Billing's internal log-entry builder: builds the text of one entry of the
// billing client's log (see billingsupport.ClickHandler).
package billinglog;

import billing.BillingStatus;

public final class ViewFinder {
    private ViewFinder() {
    }

    /** The entry for a failed billing operation {@code op}, {@code reason} telling why. */
    public static String failureEntry(int reason, int op, BillingStatus result) {
        return "failure op=" + op + " reason=" + reason + " code=" + result.responseCode + " " + result.debugMessage;
    }

    /** The entry for a billing operation {@code op} that succeeded. */
    public static String successEntry(int op) {
        return "success op=" + op;
    }
}
