/*
 * Handles check changes from a compound button in one of two modes. In mode 0 it controls
 * ScreenLockService for MainActivity, gated on the overlay permission. Without the permission, a
 * checked switch shows the overlay dialog unless the activity has already shown it, and the switch
 * is reset. With the permission, the new state is saved to shared preferences and the service is
 * started or stopped after checking the running-service list. Any other mode copies the checked
 * state onto the host Chip.
 */
package app.callbacks

import android.app.ActivityManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.widget.CompoundButton
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity
import applock.appshortcut.lockscreen.appshortcutlockscreen.services.ScreenLockService
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip

/**
 * toggleMode 0 requires host to be a MainActivity; any other value requires a Chip, or
 * the cast throws.
 */
class ServiceToggleListener(
    val host: KeyEvent.Callback,
    val toggleMode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {

        // 0: serviceschakelaar van MainActivity; anders: doorgeven aan de listener van de Chip
        when (toggleMode) {

            0 -> {

                val act = host as MainActivity

                // overlay permission NIET → tonen dialog
                if ((!Settings.canDrawOverlays(act) && isChecked)) {
                    if (!act.overlayDialogShown) {
                        act.showOverlayDialog()
                    }
                    // Turning the switch back off keeps it from showing an enabled state that was
                    // never applied.
                    act.binding.compat.isChecked = false
                }
                // overlay permission WEL aanwezig → service aan/uit
                else if (Settings.canDrawOverlays(act)) {

                    val pref = (act.preferenceManager.sharedPreferences as SharedPreferences)
                    // The flag is saved before the service is started or stopped, so it records
                    // the requested state even if that step fails.
                    pref.edit().putBoolean("isServiceEnable", isChecked).apply()

                    if (isChecked) {
                        val manager = act.getSystemService("activity") as ActivityManager
                        var serviceRunning = false
                        // The loop has no break: it scans every entry and only sets the flag on a
                        // class-name match.
                        for (info in manager.getRunningServices(Int.MAX_VALUE)) {
                            if (ScreenLockService::class.java.name == info.service.className) {
                                serviceRunning = true  // service draait al
                            }
                        }
                        if (!serviceRunning) {
                            val intent = Intent(act, ScreenLockService::class.java)
                            // From API 26 a service started this way must call startForeground
                            // soon after it starts, or the system stops it.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextCompat.startForegroundService(act, intent)
                            } else {
                                act.startService(intent)
                            }
                        }
                    } else {
                        // service stoppen
                        val manager = act.getSystemService("activity") as ActivityManager
                        for (info in manager.getRunningServices(Int.MAX_VALUE)) {
                            if (ScreenLockService::class.java.name == info.service.className) {
                                // Stopping once is enough, because stopService ends the single
                                // instance whatever number of start requests it received, so the
                                // loop breaks at the first match.
                                act.stopService(Intent(act, ScreenLockService::class.java))
                                break
                            }
                        }
                    }
                }
            }

            else -> {

                // chip listener aanroepen
                (host as Chip).isChecked = isChecked
            }
        }
    }
}
