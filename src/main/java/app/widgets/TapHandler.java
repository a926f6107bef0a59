/*
 * Keeps the state of a tap run for the lock screen's touch listener.
 */
package app.widgets;

/**
 * Counts taps that follow each other closely. LockScreenTouchListener clears recentTap when a tap
 * comes too late, calls onTap, then marks the tap as recent and stamps lastTapTime.
 */
public class TapHandler {
    public long lastTapTime;
    public boolean recentTap;
    /** Taps in the current run: 1 for a tap that starts a run, one more for each follow-up tap. */
    public int tapCount;

    public void onTap() {
        // Example: a first tap gives 1; two quick follow-ups, with recentTap true, give 2 and then
        // 3; a late tap starts again at 1.
        tapCount = recentTap ? tapCount + 1 : 1;
    }
}
