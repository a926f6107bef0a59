/*
 * Sends the licences page's new-window links to another app instead of opening them in the
 * WebView.
 */
package licenses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

/**
 * The licences WebView's chrome client: a link that asks for a new window (a notice's project or
 * licence address) opens in the browser instead; the WebView itself opens no window.
 */
public final class LicenseChromeClient extends android.webkit.WebChromeClient {
    public final Activity activity;

    public LicenseChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The hit-test extra holds the URL of the link last touched; it is null when the touch was
        // not on a link, and then nothing opens.
        String url = view.getHitTestResult().getExtra();
        if (url != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.w("Licenses", "No app opens " + url);
            }
        }
        // Returning false tells the WebView that no window was created, so resultMsg is never
        // sent.
        return false;
    }
}
