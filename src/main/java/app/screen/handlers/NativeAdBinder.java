/*
 * Receives a newly loaded native ad for the exit screen and binds its assets into the given
 * NativeAdView. It then places that view as the only child of the container. The ExitScreen's
 * nativeAd field holds the ad currently shown, and each new ad destroys and replaces the previous
 * one, so only one stays referenced.
 */
package app.screen.handlers;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.ExitScreen;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final ExitScreen activity;
    public final NativeAdView adView;
    public final FrameLayout container;

    public NativeAdBinder(ExitScreen ctx, NativeAdView targetView, FrameLayout anchor) {
        this.activity = ctx;
        this.adView = targetView;
        this.container = anchor;
    }

    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        ExitScreen screen = this.activity;
        // An ad that arrives while the screen is closing or being recreated is destroyed at once
        // and never stored, because no view would show it.
        if (screen.isDestroyed() || screen.isFinishing() || screen.isChangingConfigurations()) {
            unifiedNativeAd.destroy();
            return;
        }
        // The old ad is destroyed before the field is overwritten; once the reference is lost it
        // could no longer be released.
        NativeAd prev = screen.nativeAd;
        if (prev != null) {
            prev.destroy();
        }
        screen.nativeAd = unifiedNativeAd;
        NativeAdView attachedView = this.adView;
        // The asset views are registered with the ad view before setNativeAd, so the ad SDK knows
        // which views belong to the ad.
        attachedView.setMediaView((MediaView) attachedView.findViewById(2131296334));
        attachedView.setHeadlineView(attachedView.findViewById(2131296333));
        attachedView.setBodyView(attachedView.findViewById(2131296331));
        attachedView.setCallToActionView(attachedView.findViewById(2131296332));
        attachedView.setIconView(attachedView.findViewById(2131296329));

        ((TextView) attachedView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        attachedView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

        // A missing body or call to action becomes INVISIBLE (4), which keeps its space in the
        // layout. A missing icon below uses GONE (8), which collapses its space.
        if (unifiedNativeAd.getBody() == null) {
            attachedView.getBodyView().setVisibility(4);
        } else {
            attachedView.getBodyView().setVisibility(0);
            ((TextView) attachedView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            attachedView.getCallToActionView().setVisibility(4);
        } else {
            attachedView.getCallToActionView().setVisibility(0);
            ((TextView) attachedView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            attachedView.getIconView().setVisibility(8);
        } else {
            ((ImageView) attachedView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            attachedView.getIconView().setVisibility(0);
        }
        attachedView.setNativeAd(unifiedNativeAd);

        // Only ads with video content get callbacks, and those callbacks override nothing.
        VideoController vc = unifiedNativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new EmptyVideoLifecycleCallbacks());
        }

        ViewGroup parentContainer = this.container;
        // Clearing first detaches the ad view if a previous load added it. Without this, addView
        // would throw because the child already has a parent, and the container would not stay at
        // one child.
        parentContainer.removeAllViews();
        parentContainer.addView(attachedView);
    }
}
