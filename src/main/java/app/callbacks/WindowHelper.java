/*
 * Static helpers around Android windows and class loading: two methods let an activity show over
 * the lock screen, one makes it turn the screen on, and one builds a class loader.
 */
package app.callbacks;

import android.app.Activity;

import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class WindowHelper {
    public static DelegateLastClassLoader createClassLoader(String str, ClassLoader classLoader) {
        // A DelegateLastClassLoader searches its own path before asking the parent loader.
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void doNothing() {
    }

    public static void showOverActivity(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void showOverLockScreen(LockScreenActivity lockScreenActivity) {
        lockScreenActivity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(LockScreenActivity lockScreenActivity) {
        lockScreenActivity.setTurnScreenOn(true);
    }
}
