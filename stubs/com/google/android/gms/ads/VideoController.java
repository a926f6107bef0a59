// Stand-in for Google Mobile Ads' VideoController: controls the video of an ad's media; no ad with
// video is ever loaded here.
package com.google.android.gms.ads;

public final class VideoController {
    private final boolean videoContent;

    public VideoController(boolean videoContent) {
        this.videoContent = videoContent;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }

    /** No video events happen here, so the callbacks are not kept. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Receiver of video events (none happen here). */
    public abstract static class VideoLifecycleCallbacks {
    }
}
