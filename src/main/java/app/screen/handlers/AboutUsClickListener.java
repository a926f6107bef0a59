/*
 * Turns taps on the about screen into actions on the AboutUsActivity it holds. The kind is fixed
 * at construction and never changes for this listener. Store links are built from the app's own
 * package name, so they always point at this app's listing.
 */
package app.screen.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.AboutUsActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PrivacyPolicyActivity;

/**
 * kind picks the action: 0 shares a store link, 1 opens the store listing, 2 shows the licences dialog,
 * and any other value opens the privacy policy.
 */
public final class AboutUsClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity ctx, int k) {
        this.kind = k;
        this.activity = ctx;
    }

    public final void onClick(View view) {
        AboutUsActivity screen = this.activity;
        switch (this.kind) {
            case 0: {
                // The share text puts the package name into a web store URL. The chooser lets the
                // user pick any app that accepts plain text.
                String text = "Download app from playstore using https://play.google.com/store/apps/details?id=" + screen.getPackageName();
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                share.putExtra("android.intent.extra.TEXT", text);
                screen.startActivity(Intent.createChooser(share, "Share Via"));
                return;
            }
            case 1:
                // The market: scheme needs an installed store app. If no activity handles it,
                // startActivity throws ActivityNotFoundException and the catch opens the
                // equivalent https URL instead.
                Uri uri = Uri.parse("market://details?id=" + screen.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY | NEW_DOCUMENT | MULTIPLE_TASK
                intent.addFlags(1208483840);
                try {
                    screen.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + screen.getPackageName())));
                    return;
                }
            case 2:
                // Any exception from showing the licences dialog is printed and swallowed, so the
                // tap never propagates it.
                try {
                    AboutUsActivity.showLicensesDialog(screen);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Every kind other than 0, 1 or 2 lands here, negatives included.
                screen.startActivity(new Intent(screen.getApplicationContext(), PrivacyPolicyActivity.class));
                return;
        }
    }
}
