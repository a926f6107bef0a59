package screenlock;

import android.os.Binder;

/**
 * The binder ScreenLockService returns from onBind; the service offers no calls through it.
 */
public final class LockBinder extends Binder {
}
