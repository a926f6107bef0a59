package licenses;

/** State of one licences dialog. */
public final class LicenseHolder {
    /** Theme of the licences dialog: 0 = the activity's own. */
    public static int defaultFlag = 0;
}
