/*
 * Checks the about screen end to end under Robolectric: its underlined terms link and version
 * text, the share chooser, the rate button's market link with its web fallback, and the up arrow.
 * It then covers the licences dialog, whose WebView must be destroyed on close, and the privacy
 * policy screen, where the WebViewClient callbacks are driven by hand to follow the static
 * progress dialog. It ends by feeding XML strings through AdPolicy.parseNotices to see what it
 * accepts and refuses.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Xml;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import applock.appshortcut.lockscreen.appshortcutlockscreen.R;

import de.psdev.licensesdialog.model.Notices;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowWebView;
import org.xmlpull.v1.XmlPullParser;

import support.AdPolicy;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * setup() runs create, start and resume, so the views are laid out and their click listeners
     * are set before a test touches them.
     */
    private static AboutUsActivity open() {
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    @Test
    public void aboutShowsLinkAndVersionSharesRatesAndGoesUp() {
        AboutUsActivity about = open();
        Spanned terms = (Spanned) ((TextView) about.findViewById(R.id.tv_terms)).getText();
        assertEquals("Terms and Privacy Policy", terms.toString());
        // Exactly one underline span must cover the link text; a second span or none at all fails
        // here.
        assertEquals(1, terms.getSpans(0, terms.length(), UnderlineSpan.class).length);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // The same listing path is used twice: as the end of the shared text and as the web
        // address the rate button falls back to.
        String listing = "play.google.com/store/apps/details?id=" + about.getPackageName();
        about.findViewById(R.id.btn_share).performClick();
        // getNextStartedActivity removes the intent it returns, so every later call in this test
        // sees only intents started after this one.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + listing));

        // Robolectric does not check activities at first, so the market intent is recorded even
        // though nothing handles it.
        about.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + about.getPackageName(),
                shadowOf(about).getNextStartedActivity().getDataString());
        Uri web = Uri.parse("https://" + listing);
        ResolveInfo browser = ShadowResolveInfo.newResolveInfo("Browser", "com.example.browser");
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting an intent that nothing resolves throws; the market
        // link has no handler, while the web link now has the browser added above, so the second
        // click must end on the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.btn_rate).performClick();
        assertEquals(web, shadowOf(about).getNextStartedActivity().getData());

        // Up navigation must both report that it was handled and finish the screen.
        assertTrue(about.onSupportNavigateUp());
        assertTrue(about.isFinishing());
    }

    @Test
    public void licencesShowTheNoticesInADialogThatCloses() {
        AboutUsActivity about = open();
        about.findViewById(R.id.btn_licenses).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(about.getString(R.string.notices_title), shadowOf(dialog).getTitle().toString());
        // The dialog's content view is a WebView, and the notices HTML reaches it through
        // loadDataWithBaseURL, which the shadow records.
        WebView view = (WebView) shadowOf(dialog).getView();
        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("AndroidX AppCompat"));
        assertTrue(html.contains("https://github.com/PSDev/LicensesDialog"));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that work posted by the dismissal runs before the dialog and
        // WebView state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void termsOpenThePolicyPageWithItsProgressDialogAndBackClosesIt() {
        AboutUsActivity about = open();
        about.findViewById(R.id.tv_terms).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        // The terms link opens the policy screen by an explicit component.
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is handed to the builder, so the policy screen gets the same extras
        // it would get in the app.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        ShadowWebView web = shadowOf(policy.webView);
        String url = web.getLastLoadedUrl();
        assertEquals("https://apps.example/privacy", url);
        WebViewClient client = web.getWebViewClient();
        // Page callbacks are called directly on the client; progressDialog is a static field, so
        // the test reads it from the class rather than from the instance.
        client.onPageStarted(policy.webView, url, null);
        Dialog progress = PrivacyPolicyActivity.progressDialog;
        assertTrue(progress.isShowing());
        assertEquals("Fetching Privacy & Policy",
                ((TextView) progress.findViewById(R.id.tv_progress_message)).getText().toString());
        // A second page start closes the dialog already showing and puts a new one in the static
        // field, so there is never more than one dialog open.
        client.onPageStarted(policy.webView, url, null);
        assertFalse(progress.isShowing());
        progress = PrivacyPolicyActivity.progressDialog;
        assertTrue(progress.isShowing());
        client.onPageFinished(policy.webView, url);
        assertFalse(progress.isShowing());

        // A followed link is loaded into the same WebView, and true tells the WebView not to
        // handle the URL itself.
        assertTrue(client.shouldOverrideUrlLoading(policy.webView, "https://apps.example/terms"));
        assertEquals("https://apps.example/terms", web.getLastLoadedUrl());

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
        // Once the screen is finishing, a late page start must not bring up a visible dialog.
        client.onPageStarted(policy.webView, url, null);
        assertFalse(PrivacyPolicyActivity.progressDialog.isShowing());
    }

    /**
     * nextTag moves the parser onto the root start tag, which is where parseNotices is expected to
     * begin reading.
     */
    private static Notices parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return AdPolicy.parseNotices(parser);
    }

    @Test
    public void noticesParserReadsGoodXmlAndRejectsBrokenXml() throws Exception {
        Notices notices = parse("<notices><notice><name>Lib</name><url>https://lib.example</url>"
                + "<copyright>Copyright Lib</copyright><license>MIT License</license></notice></notices>");
        assertEquals(1, notices.getNotices().size());
        assertEquals("Lib", notices.getNotices().get(0).getName());
        assertEquals("MIT License", notices.getNotices().get(0).getLicense().getName());

        // The three cases are a mismatched closing tag, a licence name that is not known, and a
        // root element other than notices.
        String[] broken = {
                "<notices><notice><name>Lib</notice></notices>",
                "<notices><notice><license>No Such License</license></notice></notices>",
                "<licenses/>"};
        for (String xml : broken) {
            try {
                parse(xml);
                // fail throws an AssertionError, which is an Error and not an Exception, so the
                // catch below cannot swallow a wrong acceptance.
                fail("accepted " + xml);
            } catch (Exception expected) {
                // malformed XML, an unknown licence or a wrong root is refused
            }
        }
    }
}
