package licenses;

import android.content.DialogInterface;

/** State of one licences dialog: the listener told when it is dismissed. */
public final class LicenseHolder {
    /** Theme of the licences dialog: 0 = the activity's own. */
    public static int defaultFlag = 0;
    public DialogInterface.OnDismissListener onDismissListener;
}
