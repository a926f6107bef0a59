// Stand-in for the User Messaging Platform's ConsentForm: only its dismissal listener is used; no
// form is ever needed here, as consent is not required.
package com.google.android.ump;

public interface ConsentForm {

    /** Called when the consent form is dismissed, or at once when none had to be shown. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
