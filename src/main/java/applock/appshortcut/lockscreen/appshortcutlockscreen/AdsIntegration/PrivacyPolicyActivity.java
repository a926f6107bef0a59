/*
 * Shows a full-screen WebView that loads the privacy page, with navigation events handled by
 * PrivacyPolicyWebClient, which receives this activity. Two pieces of state are shared: the static
 * progressDialog and the shouldContinue flag. Back press and onDestroy both clear the flag, and
 * onDestroy also closes the dialog if it is showing.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import app.screen.handlers.PrivacyPolicyWebClient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity
{
    /**
     * The dialog is static, so it belongs to the class and not to one instance. onDestroy
     * dismisses it so it does not stay on screen after the activity ends.
     */
    public static Dialog progressDialog;
    public WebView webView;
    public final String fetchingMessage = "Fetching Privacy & Policy";
    /**
     * The flag starts as true, and this class only ever sets it to false.
     */
    public boolean shouldContinue = true;

    @Override
    public final void onBackPressed()
    {
        // The flag is cleared before finishing, so later page events see that the screen is
        // closing.
        this.shouldContinue = false;
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The feature request must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131492903);

        webView = findViewById(2131296858);
        webView.setWebViewClient(new PrivacyPolicyWebClient(this));
        // A wide viewport with overview mode opens the page zoomed out to fit the screen width,
        // and the user can then zoom with the built-in controls.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("https://apps.example/privacy");
    }

    @Override
    protected void onDestroy()
    {
        // A page start after this must not show the dialog, and one still showing is closed.
        this.shouldContinue = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
