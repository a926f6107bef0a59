// Stand-in for the transport runtime's logging helper: Logcat tags and formatted warnings.
package logging;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    /** A Logcat tag for the named component, cut to the 23 characters older releases allow. */
    public static String getTag(String name) {
        String tag = "Store." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void warn(String name, String format, Object arg) {
        Log.w(getTag(name), String.format(format, arg));
    }
}
