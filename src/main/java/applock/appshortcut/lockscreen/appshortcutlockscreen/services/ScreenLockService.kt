package applock.appshortcut.lockscreen.appshortcutlockscreen.services

import notifications.NotificationBuilder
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

        // Android 8 and later need a channel id and run the service in the foreground; older
        // versions only post the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = NotificationBuilder(this, "ScreenLock")
            builder.contentTitle = NotificationBuilder.prepareText("App Shortcut")
            builder.priority = Notification.PRIORITY_HIGH
            builder.contentText = NotificationBuilder.prepareText(description)
            builder.notification.icon = R.drawable.fevicon
            builder.contentIntent = contentIntent
            val notification = builder.build()

            // Id 2 is shared with the notify call below, so both paths show one notification slot.
            startForeground(2, notification)
        } else {
            val builder = NotificationBuilder(this, null)
            builder.contentTitle = NotificationBuilder.prepareText("App Shortcut")
            builder.priority = Notification.PRIORITY_HIGH
            builder.contentText = NotificationBuilder.prepareText(description)
            builder.notification.icon = R.drawable.fevicon
            builder.contentIntent = contentIntent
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
            applicationContext.registerReceiver(ScreenLockBroadcast(), IntentFilter(Intent.ACTION_SCREEN_ON))
            applicationContext.registerReceiver(ScreenLockBroadcast(), IntentFilter(Intent.ACTION_SCREEN_OFF))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val preferences = applicationContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // When enabled, every start command asks the system to start this service again
            // through onTaskRemoved.
            if (preferences.getBoolean("isServiceEnable", false) == true)
                onTaskRemoved(intent);
        } catch (ex: Exception) {

        }

        return START_STICKY; // Returning START_STICKY ensures service restarts if terminated

    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        val restartServiceIntent = Intent(applicationContext, ScreenLockService::class.java)
        // The explicit package keeps the restart intent inside this app.
        restartServiceIntent.setPackage(this.packageName)
        startService(restartServiceIntent)
        super.onTaskRemoved(rootIntent)
    }
}
