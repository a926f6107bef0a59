/*
 * Shows an about screen with a fixed version label, an underlined terms-and-privacy link and three
 * buttons, and provides a static helper that shows a licenses dialog. The helper reads notices
 * from an XML raw resource and turns them into HTML with PopupBuilder. It then renders that HTML
 * in a WebView placed inside an AlertDialog. In onCreate, four clickable views share
 * AboutUsClickListener, and an integer code from 0 to 3 tells them apart. The back key and the up
 * arrow both finish the activity.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Xml;
import android.webkit.WebView;
import android.widget.TextView;

import de.psdev.licensesdialog.model.Notices;

import app.screen.handlers.AboutUsClickListener;

import support.AdPolicy;

import licenses.OkListener;
import licenses.DismissListener;
import licenses.ShowListener;
import licenses.LicenseChromeClient;
import licenses.LicenseHolder;

import androidx.appcompat.app.AppCompatActivity;

import html.PopupBuilder;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class AboutUsActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;
    public TextView termsAndPrivacyView;

    /**
     * The notices are parsed before any HTML is built. A failure in either stage is rethrown as
     * IllegalStateException, so a bad resource crashes the caller instead of opening an empty
     * dialog.
     */
    public static void showLicensesDialog(AboutUsActivity activity) {
        String title = activity.getString(2131886293);
        String closeLabel = activity.getString(2131886291);
        String style = activity.getString(2131886292);
        Notices notices;
        try {
            Resources resources = activity.getResources();
            // The type is checked before a stream is opened, so a resource of any type other than
            // raw is rejected at this point.
            if (!"raw".equals(resources.getResourceTypeName(2131820575))) {
                throw new IllegalStateException("not a raw resource");
            }
            InputStream stream = resources.openRawResource(2131820575);
            try {
                XmlPullParser parser = Xml.newPullParser();
                // With namespace processing off, element names are read exactly as written,
                // prefixes included.
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(stream, null);
                // nextTag moves past any leading whitespace or prolog to the first start tag, so
                // parsing begins at the root element.
                parser.nextTag();
                notices = AdPolicy.parseNotices(parser);
            } finally {
                // The finally block closes the stream whether parsing succeeded or threw.
                stream.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String html;
        try {
            PopupBuilder popupBuilder = new PopupBuilder();
            popupBuilder.cache = new HashMap<>();
            popupBuilder.context = activity;
            popupBuilder.style = activity.getResources().getString(2131886292);
            popupBuilder.notices = notices;
            popupBuilder.style = style;
            html = popupBuilder.build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        LicenseHolder licenseHolder = new LicenseHolder();
        WebView webView = new WebView(activity);
        // With multiple windows enabled, requests from the page to open a new window go to the
        // chrome client set on the next line.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new LicenseChromeClient(activity));
        // No base URL is given, so the generated HTML loads as a standalone page.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setView(webView).setPositiveButton(closeLabel, new OkListener());
        Dialog dialog = builder.create();
        // The dismiss listener gets the holder created above, and the show listener gets nothing
        // from this method.
        dialog.setOnDismissListener(new DismissListener(licenseHolder));
        dialog.setOnShowListener(new ShowListener());
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492892);
        termsAndPrivacyView = findViewById(2131296841);
        // The underline covers the whole text, from index 0 to its length, with no span flags.
        SpannableString termsAndPrivacy = new SpannableString("Terms and Privacy Policy");
        termsAndPrivacy.setSpan(new UnderlineSpan(), 0, termsAndPrivacy.length(), 0);
        termsAndPrivacyView.setText(termsAndPrivacy);

        // The toolbar becomes the action bar, so the up-arrow and logo settings below apply to it.
        setSupportActionBar(findViewById(2131296813));
        // Assumes setSupportActionBar leaves an app bar. A null here throws NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        // The version label is a fixed literal and is not read from the package info.
        String pushText = "1.0.0";
        ((TextView) findViewById(2131296830)).setText(pushText);

        // One listener class serves all four views, and the second argument (0 to 3) picks the
        // action for each view.
        findViewById(2131296394).setOnClickListener(new AboutUsClickListener(this, 0));
        findViewById(2131296393).setOnClickListener(new AboutUsClickListener(this, 1));
        findViewById(2131296390).setOnClickListener(new AboutUsClickListener(this, 2));
        termsAndPrivacyView.setOnClickListener(new AboutUsClickListener(this, 3));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
