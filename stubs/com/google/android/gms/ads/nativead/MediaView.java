// Stand-in for Google Mobile Ads' MediaView: shows a native ad's main image or video.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever loaded here, so there is no media to show. */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
