/*
 * Shows a list screen whose content is filled by ApplicationListLoader in a coroutine that
 * onCreate starts once. onCreate finds every required child view and throws, naming the first one
 * missing, before anything else is set up. It then sets up the toolbar, may add a banner ad,
 * creates the database helper and registers a back callback. The banner, when one exists, follows
 * the activity through onPause, onResume and onDestroy.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import app.callbacks.BackCallbackHolder;
import app.callbacks.ActionClickListener;
import app.callbacks.ApplicationListLoader;
import app.callbacks.NotificationBaseActivity;

import app.notes.AppListAdapter;

import app.db.AppDatabaseHelper;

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

public final class ApplicationListActivity extends NotificationBaseActivity {
    /**
     * Null until onCreate assigns it; reads are guarded by Checks.throwUninitialized.
     */
    public AppListBinding binding;
    /**
     * Not assigned anywhere in this class.
     */
    public AppListAdapter applicationAdapter;
    /**
     * Created in onCreate just before the loader coroutine is launched.
     */
    public AppDatabaseHelper databaseHelper;
    /**
     * Null unless the ad checks in onCreate pass; every lifecycle override tests it first.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it becomes content only after all required views are found.
        View view = getLayoutInflater().inflate(2131492896, null, false);
        // Each required view is looked up in turn; id keeps the one that failed.
        int id = 2131296330;
        // Presence-only check: the RelativeLayouts and the AppCompatTextView must exist but are
        // not kept in the binding.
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
                                            // All lookups succeeded; a null anywhere above falls
                                            // through to the throw, with id naming the failed
                                            // view.
                                            RelativeLayout root = (RelativeLayout) view;
                                            // The binding takes the root and the views that later
                                            // code uses, including the progress bar and the text
                                            // view.
                                            this.binding = new AppListBinding(root, frameLayout, progressBar, recyclerView, toolbar,
                                                    textView);
                                            this.setContentView(root);
                                            AppListBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }
                                            this.setSupportActionBar(currentBinding.toolbar);
                                            ActionBar actionBar = this.getSupportActionBar();
                                            // The bar may be null, so the up arrow is enabled and
                                            // the title and logo are hidden only when it exists.
                                            if (actionBar != null) {
                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                actionBar.setDisplayShowTitleEnabled(false);
                                                actionBar.setDisplayUseLogoEnabled(false);
                                            }

                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Checks.throwUninitialized("binding");
                                                throw null;
                                            }

                                            currentBinding.toolbar.setNavigationOnClickListener((new ActionClickListener(this, 1)));
                                            // A banner is built only when both
                                            // AdPolicy.shouldShowAds and AdCounters.showBanner are
                                            // true; otherwise adView remains null.
                                            if (AdPolicy.shouldShowAds(this) && AdCounters.showBanner) {
                                                AdView newAdView = new AdView(this);
                                                newAdView.setAdUnitId("YOUR_AD_UNIT_ID");
                                                newAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360));
                                                // Stored before it is added to the layout so the
                                                // lifecycle overrides can manage it.
                                                this.adView = newAdView;
                                                // The ad container is cleared first so the new
                                                // banner is its only child.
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

                                                currentBinding.adContainer.addView(newAdView);
                                                // The request is null-checked before loadAd, which
                                                // loads the ad asynchronously.
                                                AdRequest adRequest = new AdRequest.Builder().build();
                                                Checks.checkExpressionNotNull(adRequest, "build(...)");
                                                newAdView.loadAd(adRequest);
                                            }

                                            // Assigned before the loader coroutine is launched, so
                                            // it is already set when the coroutine starts.
                                            this.databaseHelper = new AppDatabaseHelper(this);
                                            // Started once here rather than in onResume, so coming
                                            // back to this screen does not reload the list; the
                                            // coroutine is cancelled when the lifecycle scope is
                                            // destroyed.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ApplicationListLoader.loadApplicationList(this, continuation));
                                            // Tied to this activity's lifecycle, so the dispatcher
                                            // removes the callback on destroy.
                                            this.getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this, 3));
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
        // Reached only when a required view is missing; the resource name of id goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before the superclass tears down the activity.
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
        // Paused ahead of super.onPause; skipped when no banner was built.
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
        // Resumed after super.onResume, mirroring the order in onPause.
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
