/*
 * Listener that puts a view back into its fixed system UI mode whenever the fullscreen flag is
 * cleared.
 */
package app.callbacks;

import android.view.View;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public FullscreenVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-enter immersive fullscreen whenever the system bars become visible
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The value is applied as a whole, replacing whatever flags the system changed.
            this.view.setSystemUiVisibility(5894);
        }
    }
}
