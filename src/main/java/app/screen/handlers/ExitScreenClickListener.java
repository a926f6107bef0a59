/*
 * Handles taps on the exit screen according to the kind fixed at construction. Kind 0 closes this
 * activity and every activity below it in the task, and kind 1 closes only the exit screen. Any
 * other value opens the app's store listing.
 */
package app.screen.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.ExitScreen;

public final class ExitScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final ExitScreen screen;

    public ExitScreenClickListener(ExitScreen ctx, int k) {
        this.kind = k;
        this.screen = ctx;
    }

    public final void onClick(View view) {
        ExitScreen exitScreen = this.screen;
        switch (this.kind) {
            case 0: 
                exitScreen.finishAffinity();
                break;
            case 1: 
                exitScreen.finish();
                break;
            default:
                // The store link uses the same fallback as the about screen: if no app handles
                // market:, the https listing opens instead.
                Uri uri = Uri.parse("market://details?id=" + exitScreen.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY | NEW_DOCUMENT | MULTIPLE_TASK
                intent.addFlags(1208483840);
                try {
                    exitScreen.startActivity(intent);
                    break;
                } catch (ActivityNotFoundException unused) {
                    exitScreen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + exitScreen.getPackageName())));
                    break;
                }
        }
    }
}
