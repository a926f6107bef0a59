// Stand-in for Google Play Billing's BillingResult: the response code and message of a billing call.
package billing;

public final class BillingStatus {
    /**
     * Fields, unlike BillingResult's getResponseCode() and getDebugMessage().
     */
    public final int responseCode;
    public final String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingStatus{" + responseCode + ", " + debugMessage + "}";
    }
}
