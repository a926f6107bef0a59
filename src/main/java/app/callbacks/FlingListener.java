/*
 * Gesture listener for LockScreenActivity that closes the activity on a long, fast, mostly
 * horizontal swipe to the right.
 */
package app.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.checks.Checks;

import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    public final LockScreenActivity activity;
    public final int minDistance;
    public final int minVelocity;

    public FlingListener(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
        this.minDistance = 100;
        this.minVelocity = 100;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent motionEvent, float velocityX, float velocityY) {
        Checks.checkParameterNotNull(motionEvent, "e2");
        // Without the starting event no distance can be measured, so the fling is not handled.
        if (e1 == null) {
            return false;
        }
        float deltaX = motionEvent.getX() - e1.getX();
        float deltaY = motionEvent.getY() - e1.getY();
        // A fling counts only if it is more horizontal than vertical and exceeds 100 in both
        // horizontal distance and horizontal speed. For example, deltaX 150, deltaY 30 and
        // velocityX 800 pass.
        if (Math.abs(deltaX) <= Math.abs(deltaY) || Math.abs(deltaX) <= this.minDistance || Math.abs(velocityX) <= this.minVelocity) {
            return false;
        }
        // A horizontal swipe to the right closes the lock screen
        if (deltaX > 0.0f) {
            this.activity.finish();
            return true;
        }
        // A leftward fling is still reported as handled but does nothing.
        return true;
    }
}
