/*
 * Shows a progress dialog while the privacy policy WebView loads a page. The dialog lives in a
 * static field of PrivacyPolicyActivity shared by both page callbacks: onPageStarted creates it
 * and onPageFinished dismisses it. Every link the user follows is loaded inside the same WebView.
 */
package app.screen.handlers;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PrivacyPolicyActivity;

public final class PrivacyPolicyWebClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebClient(PrivacyPolicyActivity screen) {
        this.activity = screen;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // This reads the static field, so it dismisses whichever dialog the latest page start
        // created. A finish with no earlier start does nothing.
        Dialog dialog = PrivacyPolicyActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        PrivacyPolicyActivity screen = this.activity;
        String msg = screen.fetchingMessage;
        // Each page start closes the dialog of an earlier start, then builds a new one in the
        // static field.
        if (PrivacyPolicyActivity.progressDialog != null) {
            PrivacyPolicyActivity.progressDialog.dismiss();
        }
        PrivacyPolicyActivity.progressDialog = new Dialog(screen);
        PrivacyPolicyActivity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PrivacyPolicyActivity.progressDialog.setContentView(2131492925);
        if (PrivacyPolicyActivity.progressDialog.getWindow() != null) {
            PrivacyPolicyActivity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) PrivacyPolicyActivity.progressDialog.findViewById(2131296450)).setText(msg);
        Dialog pendingDialog = PrivacyPolicyActivity.progressDialog;
        // The dialog is always built and stored, but it is shown only while the activity's
        // shouldContinue flag is true. Dismissing a dialog that was never shown has no effect.
        if (screen.shouldContinue) {
            pendingDialog.show();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // passing it to another app.
        webView.loadUrl(url);
        return true;
    }
}
