// Stand-in for Google Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package billingtasks;

public final class TokenParams {
    /**
     * No builder requires the token here, as the library's does.
     */
    public String purchaseToken;
}
