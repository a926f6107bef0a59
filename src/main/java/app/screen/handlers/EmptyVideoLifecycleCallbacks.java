/*
 * Video lifecycle callbacks that override nothing, inheriting every event unchanged.
 */
package app.screen.handlers;

import com.google.android.gms.ads.VideoController;

public final class EmptyVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
}
