// Stand-in for Google Play Billing's table of fixed billing results the client answers with.
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/**
 * Holds fixed BillingStatus results, each pairing a BillingResponseCode with a debug message;
 * three failures share DEVELOPER_ERROR and differ only by their message.
 */
public final class BillingResponse {
    public static final BillingStatus OK = new BillingStatus(BillingResponseCode.OK, "");
    public static final BillingStatus ALREADY_CONNECTING = new BillingStatus(BillingResponseCode.DEVELOPER_ERROR,
            "Client is already in the process of connecting to billing service.");
    public static final BillingStatus SERVICE_DISCONNECTED = new BillingStatus(BillingResponseCode.SERVICE_DISCONNECTED,
            "Service connection is disconnected.");
    public static final BillingStatus SERVICE_TIMEOUT = new BillingStatus(BillingResponseCode.SERVICE_TIMEOUT,
            "Timeout communicating with service.");
    public static final BillingStatus BILLING_UNAVAILABLE = new BillingStatus(BillingResponseCode.BILLING_UNAVAILABLE,
            "Billing service unavailable on device.");
    public static final BillingStatus INVALID_PRODUCT_TYPE = new BillingStatus(BillingResponseCode.DEVELOPER_ERROR,
            "Invalid product type.");
    public static final BillingStatus INVALID_PURCHASE_TOKEN = new BillingStatus(BillingResponseCode.DEVELOPER_ERROR,
            "Invalid purchase token.");
    public static final BillingStatus FEATURE_NOT_SUPPORTED = new BillingStatus(BillingResponseCode.FEATURE_NOT_SUPPORTED,
            "Client does not support this feature.");
    public static final BillingStatus ERROR = new BillingStatus(BillingResponseCode.ERROR,
            "Internal error of the billing client.");

    private BillingResponse() {
    }
}
