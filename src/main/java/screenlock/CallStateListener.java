/*
 * Waits for the telephony service to report an idle call state, then unregisters itself and starts
 * LockScreenActivity in a new task; any other state is ignored and leaves the listener registered.
 */
package screenlock;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

/**
 * Registered on screen-on when the phone-state permission is granted: opens the lock screen once
 * the call state is idle, so a ringing or ongoing call is not covered, then stops listening.
 */
public final class CallStateListener extends PhoneStateListener {
    public final Context context;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            return;
        }
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_NONE);
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
