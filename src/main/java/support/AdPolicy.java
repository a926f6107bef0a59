/*
 * Static helpers behind ad decisions and the licences dialog: one reads a boolean from private
 * preferences, one asks ConnectivityManager for the active network, and a small pull parser turns
 * a notices XML into a Notices list. The parser works top-down: parseNotices hands each notice
 * element to readNotice, which reads leaf text through readText, and both pass unknown elements to
 * skip. Every reader is entered on a start tag and leaves the parser on that element's end tag,
 * which is what lets each caller's next() loop stop at its own closing tag.
 */
package support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.psdev.licensesdialog.LicenseResolver;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The app's one ad gate: the premium flag the purchase screen writes, and whether ads may be
 * requested now. Also reads the licences list for the about screen's dialog.
 */
public final class AdPolicy {

    private AdPolicy() {
    }

    /** True after a purchase granted premium (prefs "isPremium_const", key "isPremium"). */
    public static boolean isPremium(Context context) {
        // A missing file or key reads as false, so a fresh install counts as not premium.
        return context.getSharedPreferences("isPremium_const", Context.MODE_PRIVATE).getBoolean("isPremium", false);
    }

    /** Ads may be requested when the device has a connected network. */
    public static boolean shouldShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated the same as being offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Reads {@code <notices><notice><name/><url/><copyright/><license/></notice>...</notices>} from a
     * parser standing on the root start tag. The licence is looked up by its name; an unknown name or
     * malformed XML throws.
     */
    public static Notices parseNotices(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "notices");
        Notices notices = new Notices();
        // Nested elements are consumed up to their end tags by readNotice or skip, so the first
        // END_TAG this loop meets is </notices>; whitespace text between elements is passed over
        // by the continue.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("notice".equals(parser.getName())) {
                notices.addNotice(readNotice(parser));
            } else {
                skip(parser);
            }
        }
        return notices;
    }

    private static Notice readNotice(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "notice");
        Notice notice = new Notice();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("name".equals(tag)) {
                notice.setName(readText(parser));
            } else if ("url".equals(tag)) {
                notice.setUrl(readText(parser));
            } else if ("copyright".equals(tag)) {
                notice.setCopyright(readText(parser));
            } else if ("license".equals(tag)) {
                notice.setLicense(LicenseResolver.read(readText(parser)));
            } else {
                skip(parser);
            }
        }
        return notice;
    }

    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        // For <name>x</name> the text is read and nextTag moves to </name>; for <name/> next()
        // already lands on the end tag and the result is empty.
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        }
        return text.trim();
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Depth starts at 1 for the start tag already consumed: <a><b/></a> goes 2, 1, 0 and stops
        // on </a>.
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            }
        }
    }
}
