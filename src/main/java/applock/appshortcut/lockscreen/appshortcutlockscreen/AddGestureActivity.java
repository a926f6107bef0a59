/*
 * Lets the user draw a gesture and save it for a package named in the launching intent. onCreate
 * inflates the layout, checks that every required child view exists and builds the binding, then
 * sets up the toolbar and may place a banner ad. It then opens the gesture library stored under
 * the name gestures in the app's files directory, loads it, and attaches the gesture, save,
 * secondary button and back listeners, each of which receives this activity. When a banner was
 * created, onPause, onResume and onDestroy pass the lifecycle on to it; when none was created they
 * skip it.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import viewutil.ViewFinder;

import app.callbacks.AddGestureClickListener;
import app.callbacks.BackCallbackHolder;
import app.callbacks.GesturePerformedListener;
import app.callbacks.MultiClickListener;
import app.callbacks.NotificationBaseActivity;

import app.layout.ActivityMainBinding;

import app.pending.AdCounters;

import support.AdPolicy;
import androidx.appcompat.app.ActionBar;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import java.io.File;

import app.checks.Checks;

public final class AddGestureActivity extends NotificationBaseActivity {
    /**
     * Null until onCreate assigns it; each use is guarded by a null check that throws through
     * Checks.throwUninitialized.
     */
    public ActivityMainBinding binding;
    /**
     * Not assigned anywhere in this class.
     */
    public Gesture gesture;
    /**
     * Opened from the gestures file in onCreate and loaded once there; null before that.
     */
    public GestureLibrary gestureLibrary;
    /**
     * Set in onCreate to whether the launching intent carries a forEdit extra; the extra's value
     * is never read.
     */
    public boolean isEditing;
    /**
     * Stays null unless onCreate chose to show a banner; the lifecycle overrides check it for null
     * before using it.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it is used as content only after all required children are
        // confirmed.
        View view = getLayoutInflater().inflate(2131492894, null, false);
        // Each required view is looked up in turn; id keeps the one that failed.
        int id = 2131296330;
        // Presence-only check: the RelativeLayouts and the AppCompatTextView are required but are
        // not passed to the binding.
        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296330) != null) {
            id = 2131296336;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131296336);
            if (frameLayout != null) {
                id = 2131296376;
                MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131296376);
                if (primaryButton != null) {
                    id = 2131296387;
                    MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131296387);
                    if (secondaryButton != null) {
                        id = 2131296507;
                        GestureOverlayView gestureOverlay = (GestureOverlayView) ViewFinder.findChildViewById(view, 2131296507);
                        if (gestureOverlay != null) {
                            id = 2131296516;
                            if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296516) != null) {
                                id = 2131296542;
                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131296542);
                                if (imageView != null) {
                                    id = 2131296567;
                                    if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296567) != null) {
                                        id = 2131296813;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131296813);
                                        if (toolbar != null) {
                                            id = 2131296814;
                                            if ((AppCompatTextView) ViewFinder.findChildViewById(view, 2131296814) != null) {
                                                // Every lookup succeeded; a null at any level skips
                                                // to the throw at the end, with id naming the view
                                                // whose lookup failed.
                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                // The views are passed by position; later code reads
                                                // toolbar, adContainer, gestureOverlay, saveButton
                                                // and secondaryButton back from the binding.
                                                this.binding = new ActivityMainBinding(relativeLayout, frameLayout, primaryButton,
                                                        secondaryButton, gestureOverlay, imageView, toolbar);
                                                this.setContentView(relativeLayout);
                                                ActivityMainBinding currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                this.setSupportActionBar((Toolbar) currentBinding.toolbar);
                                                ActionBar supportActionBar = this.getSupportActionBar();
                                                // getSupportActionBar can be null, so the up arrow,
                                                // title and logo settings are applied only when a
                                                // bar exists.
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

                                                ((Toolbar) currentBinding.toolbar).setNavigationOnClickListener(new AddGestureClickListener(this, 0));

                                                // Both AdPolicy.shouldShowAds and the
                                                // AdCounters.showBanner flag must be true; if either
                                                // is false no banner is built and adView stays null.
                                                if (AdPolicy.shouldShowAds(this) && AdCounters.showBanner) {
                                                    AdView adView = new AdView(this);
                                                    adView.setAdUnitId("YOUR_AD_UNIT_ID");
                                                    // The anchored adaptive size is computed for the
                                                    // current orientation from a width of 360 dp.
                                                    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360));
                                                    // Stored before it is attached so the pause, resume
                                                    // and destroy overrides can reach it.
                                                    this.adView = adView;
                                                    // The container is emptied before the banner is
                                                    // added, so it ends up holding this banner alone.
                                                    currentBinding = this.binding;
                                                    if (currentBinding == null) {
                                                        Checks.throwUninitialized("binding");
                                                        throw null;
                                                    }

                                                    ((FrameLayout) currentBinding.adContainer).removeAllViews();
                                                    currentBinding = this.binding;
                                                    if (currentBinding == null) {
                                                        Checks.throwUninitialized("binding");
                                                        throw null;
                                                    }

                                                    ((FrameLayout) currentBinding.adContainer).addView(adView);
                                                    // The built request is checked for null before
                                                    // loadAd, which starts the ad load asynchronously.
                                                    AdRequest adRequest = new AdRequest.Builder().build();
                                                    Checks.checkExpressionNotNull(adRequest, "build(...)");
                                                    adView.loadAd(adRequest);
                                                }

                                                // Null when the intent has no packageName extra; it
                                                // is passed unchanged to the save button listener.
                                                String packageName = this.getIntent().getStringExtra("packageName");
                                                this.isEditing = this.getIntent().hasExtra("forEdit");
                                                // The file sits in the app's private files
                                                // directory; fromFile only creates the library
                                                // object and does not read the file until load is
                                                // called.
                                                File gestureLibraryFile = new File(this.getFilesDir(), "gestures");
                                                this.gestureLibrary = GestureLibraries.fromFile(gestureLibraryFile);
                                                if (!gestureLibraryFile.exists()) {
                                                    this.gestureLibrary = GestureLibraries.fromFile(gestureLibraryFile);
                                                }

                                                GestureLibrary library = this.gestureLibrary;
                                                if (library == null) {
                                                    Checks.throwUninitialized("gestureLibrary");
                                                    throw null;
                                                }
                                                // A failed load, for example when no gesture file
                                                // exists yet, is only logged; setup continues with
                                                // the library as it stands.
                                                if (!library.load()) {
                                                    Log.e("AddGestureActivity", "Gesture library could not be loaded");
                                                }

                                                // The gesture listener is added after the library
                                                // has been opened and load attempted, so the library
                                                // field is set before any gesture can be reported.
                                                currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                ((GestureOverlayView) currentBinding.gestureOverlay).addOnGesturePerformedListener(new GesturePerformedListener(this, 0));
                                                // The save button listener gets this activity
                                                // together with the package name read from the
                                                // intent.
                                                currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) currentBinding.saveButton).setOnClickListener(new MultiClickListener(this, packageName, 0));
                                                currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }

                                                ((MaterialButton) currentBinding.secondaryButton).setOnClickListener((new AddGestureClickListener(this, 1)));
                                                // Registered with this activity as lifecycle owner,
                                                // so the callback is removed when the activity is
                                                // destroyed.
                                                this.getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this, 1));
                                                // Success exits here; falling through means a
                                                // required view was missing.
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
        }
        // Reached only when a lookup returned null; id holds the last id tried, and its resource
        // name goes into the exception thrown from onCreate.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy runs; with no banner nothing extra
        // happens.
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
        // The banner is paused before super.onPause runs.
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
        // The banner resumes after super.onResume, the reverse of the order used in onPause.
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
