/*
 * Touch listener with two modes. Mode 0 feeds every event of a LockScreenActivity into its gesture
 * detector. Any other mode turns finger-up events into taps on a TapHandler, tracking whether each
 * tap follows the previous one within 300 ms.
 */
package app.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.checks.Checks;
import app.widgets.TapHandler;

import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

public final class LockScreenTouchListener implements View.OnTouchListener {
    public final int mode;
    /**
     * A LockScreenActivity in mode 0 and a TapHandler otherwise; an object of the wrong type fails
     * the cast in onTouch.
     */
    public final Object target;

    public LockScreenTouchListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                GestureDetector gestureDetector = ((LockScreenActivity) this.target).gestureDetector;
                if (gestureDetector == null) {
                    Checks.throwUninitialized("gestureDetector");
                    throw null;
                }
                gestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes the event, so the detector receives the whole gesture.
                return true;
            default:
                TapHandler tapHandler = (TapHandler) this.target;
                tapHandler.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one is not a follow-up tap
                    long elapsed = System.currentTimeMillis() - tapHandler.lastTapTime;
                    // Example: a previous tap at 1000 and this one at 1250 gives 250, keeping
                    // recentTap true. At 1400 the gap is 400 and the flag is cleared, as it is for
                    // any negative gap caused by a clock change.
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        tapHandler.recentTap = false;
                    }
                    tapHandler.onTap();
                    // Set after onTap, so onTap sees whether this tap followed the previous one.
                    tapHandler.recentTap = true;
                    tapHandler.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
