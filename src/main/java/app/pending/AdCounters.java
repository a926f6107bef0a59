/*
 * Keeps the ad switches and interstitial counters as static fields shared by the whole process,
 * with no instances; they go back to their defaults whenever the process starts again.
 */
package app.pending;

/**
 * The ad settings read at start from the database (AdConfigListener), turned off by a purchase, and
 * the count of interstitials shown in this run. All off / zero until the settings arrive.
 */
public final class AdCounters {
    public static boolean showBanner;
    public static boolean showInterstitial;
    public static boolean showNative;
    /** Most interstitials to show in one run; 0 means no limit. */
    public static int interstitialCount;
    /** Interstitials shown (dismissed) so far. */
    public static int interstitialShown;

    private AdCounters() {
    }
}
