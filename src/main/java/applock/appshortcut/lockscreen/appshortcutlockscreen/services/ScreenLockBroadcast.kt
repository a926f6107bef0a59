/*
 * Reacts to screen broadcasts only while the isServiceEnable preference flag is set. When the
 * screen turns on, it registers a call-state listener if the phone-state permission is held, and
 * otherwise opens LockScreenActivity directly. Screen-off events are received but ignored, and any
 * exception is only logged.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.services

import androidx.core.content.ContextCompat
import screenlock.CallStateListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity

class ScreenLockBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            var preferences = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // A missing flag counts as false, so nothing happens until the flag is stored as true.
            if (preferences.getBoolean("isServiceEnable", false) == false) return

            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        // Start listening for call states
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        telephonyManager.listen(CallStateListener(context), PhoneStateListener.LISTEN_CALL_STATE)
                    } else {
                        // If permission is not granted, directly open LockScreenActivity
                        val i = Intent(context, LockScreenActivity::class.java)
                        // A receiver's context is not an activity, so starting an activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(i)
                    }
                }
                Intent.ACTION_SCREEN_OFF -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
