/*
 * Frees the licences dialog's WebView once the dialog closes; onDismiss walks the dialog window's
 * view tree to find it and destroys it.
 */
package licenses;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Once the licences dialog is dismissed, destroys its WebView (each opening builds a new one).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final LicenseHolder holder;

    public DismissListener(LicenseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissed interface that is not a Dialog, or that has no window, is left alone.
        if (dialog instanceof Dialog && ((Dialog) dialog).getWindow() != null) {
            WebView webView = findWebView(((Dialog) dialog).getWindow().getDecorView());
            if (webView != null) {
                // After destroy the WebView must not be used again.
                webView.destroy();
            }
        }
    }

    private static WebView findWebView(View view) {
        // Depth-first, with children in index order; returns the first WebView found, or null when
        // the tree has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
