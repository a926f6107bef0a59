/*
 * Shows a list screen whose content is loaded by GestureAppListLoaderKt in a coroutine launched
 * once from onCreate. onCreate requires every listed child view and throws with the missing view's
 * resource name if any lookup fails. After that it installs the toolbar and may add a banner ad
 * before starting the load and registering back handling. When a banner exists it is paused,
 * resumed and destroyed along with the activity. Unlike ApplicationListActivity, this class
 * creates no database helper.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import app.callbacks.BackCallbackHolder;
import app.callbacks.ActionClickListener;
import app.callbacks.NotificationBaseActivity;
import app.callbacks.GestureAppListLoaderKt;

import app.notes.AppListAdapter;

import app.layout.AppListBinding;

import app.pending.AdCounters;

import support.AdPolicy;
import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import viewutil.ViewFinder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.checks.Checks;

public final class GestureAppListActivity extends NotificationBaseActivity {
    /**
     * Null until onCreate fills it; every read is null-checked through Checks.throwUninitialized.
     */
    public AppListBinding binding;
    /**
     * Not assigned anywhere in this class.
     */
    public AppListAdapter applicationAdapter;
    /**
     * Remains null when the ad checks fail; the lifecycle overrides use it only when it is set.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; it is set as content only once every required view exists.
        View view = getLayoutInflater().inflate(2131492898, null, false);
        // Each required view is looked up in turn; id keeps the one that failed.
        int id = 2131296330;
        // Presence-only check: the RelativeLayouts and the AppCompatTextView must exist but are
        // not stored.
        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296330) != null) {
            id = 2131296336;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131296336);
            if (frameLayout != null) {
                id = 2131296516;
                if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296516) != null) {
                    id = 2131296567;
                    if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296567) != null) {
                        id = 2131296682;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131296682);
                        if (progressBar != null) {
                            id = 2131296711;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131296711);
                            if (recyclerView != null) {
                                id = 2131296813;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131296813);
                                if (toolbar != null) {
                                    id = 2131296814;
                                    if ((AppCompatTextView) ViewFinder.findChildViewById(view, 2131296814) != null) {
                                        id = 2131296836;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131296836);
                                        if (textView != null) {
                                            // Every lookup found its view; a null at any depth
                                            // jumps to the throw, with id naming the view that
                                            // failed.
                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                            // The binding holds the root, ad container, progress
                                            // bar, recycler view, toolbar and text view for later
                                            // use.
                                            this.binding = new AppListBinding(relativeLayout, frameLayout, progressBar, recyclerView,
                                                    toolbar, textView);
                                            this.setContentView(relativeLayout);
                                            AppListBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }
                                            this.setSupportActionBar(currentBinding.toolbar);
                                            ActionBar supportActionBar = this.getSupportActionBar();
                                            // Applied only when an action bar exists: the up arrow
                                            // is turned on and the title and logo are turned off.
                                            if (supportActionBar != null) {
                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                supportActionBar.setDisplayShowTitleEnabled(false);
                                                supportActionBar.setDisplayUseLogoEnabled(false);
                                            }
                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }

                                            currentBinding.toolbar.setNavigationOnClickListener((new ActionClickListener(this, 2)));
                                            // The banner needs both AdPolicy.shouldShowAds and
                                            // AdCounters.showBanner to be true; otherwise adView
                                            // stays null.
                                            if (AdPolicy.shouldShowAds(this) && AdCounters.showBanner) {
                                                AdView adView = new AdView(this);
                                                adView.setAdUnitId("YOUR_AD_UNIT_ID");
                                                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360));
                                                // Kept in the field before it is attached so
                                                // onPause, onResume and onDestroy can reach it.
                                                this.adView = adView;
                                                // The container is emptied before the banner is
                                                // added, so it holds only this one.
                                                currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }

                                                currentBinding.adContainer.removeAllViews();
                                                currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }

                                                currentBinding.adContainer.addView(adView);
                                                // The built request is checked for null, then handed
                                                // to loadAd, which loads asynchronously.
                                                AdRequest adRequest = new AdRequest.Builder().build();
                                                Checks.checkExpressionNotNull(adRequest, "build(...)");
                                                adView.loadAd(adRequest);
                                            }

                                            // Launched once from onCreate in the lifecycle scope,
                                            // so the list is not reloaded on resume and the
                                            // coroutine is cancelled when the lifecycle is
                                            // destroyed.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GestureAppListLoaderKt.loadGestureAppList(this, continuation));
                                            // The back callback is bound to this activity's
                                            // lifecycle and removed when it is destroyed.
                                            this.getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this, 4));
                                            // The normal exit; falling through means a required
                                            // view was missing.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; id holds the last id tried, and its resource name is
        // put into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy; with no banner nothing extra happens.
        AdView view = this.adView;
        if (view != null) {
            if (view == null) {
                Checks.throwUninitialized("adView");
                throw null;
            }

            view.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Paused before the superclass pause; skipped when no banner exists.
        AdView view = this.adView;
        if (view != null) {
            if (view == null) {
                Checks.throwUninitialized("adView");
                throw null;
            }

            view.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumed after the superclass resume, the reverse of the order in onPause.
        AdView view = this.adView;
        if (view != null) {
            if (view == null) {
                Checks.throwUninitialized("adView");
                throw null;
            }

            view.resume();
        }
    }
}
