package applock.appshortcut.lockscreen.appshortcutlockscreen.services

import androidx.core.app.NotificationCompat
import app.service.ServiceHelper
import screenlock.LockBinder
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity
import applock.appshortcut.lockscreen.appshortcutlockscreen.R

class ScreenLockService : Service() {
    val binder: LockBinder = LockBinder()

    /** One receiver for both screen events, so onDestroy can unregister it. */
    val screenReceiver = ScreenLockBroadcast()

    /** Set once a restart has been asked for, so the restart's own start command asks for none. */
    var restartRequested = false

    fun showNotification() {
        val notificationIntent = Intent(this, MainActivity::class.java)
        val flag: Int
        // From Android 12 a PendingIntent must state its mutability; older versions get a one-shot
        // immutable intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE
        } else {
            flag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        }
        val contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag)
        val description = "App Shortcut service is running to display lockscreen for shortcuts."
        val builder = NotificationCompat.Builder(this, "ScreenLock")
        builder.setContentTitle("App Shortcut")
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setContentText(description)
        builder.setSmallIcon(R.drawable.fevicon)
        builder.setContentIntent(contentIntent)

        // Android 8 and later need a channel id and run the service in the foreground; older
        // versions only post the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service may start with no activity run yet, so it creates the channel too.
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(ServiceHelper.createChannel())
            val notification = builder.build()

            // Id 2 is shared with the notify call below, so both paths show one notification slot.
            startForeground(2, notification)
        } else {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(2, builder.build())
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        try {
            showNotification()
            // Register BroadcastReceiver for screen ON and screen OFF events
            applicationContext.registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
            applicationContext.registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            applicationContext.unregisterReceiver(screenReceiver)
        } catch (e: Exception) {
            // A failure in onCreate may have left it unregistered.
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val preferences = applicationContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // When enabled, the first start command asks the system to start this service again
            // through onTaskRemoved; that restart's own start command asks for none.
            if (preferences.getBoolean("isServiceEnable", false) == true && !restartRequested)
                onTaskRemoved(intent);
        } catch (ex: Exception) {

        }

        return START_STICKY; // Returning START_STICKY ensures service restarts if terminated

    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        restartRequested = true
        val restartServiceIntent = Intent(applicationContext, ScreenLockService::class.java)
        // The explicit package keeps the restart intent inside this app.
        restartServiceIntent.setPackage(this.packageName)
        startService(restartServiceIntent)
        super.onTaskRemoved(rootIntent)
    }
}
