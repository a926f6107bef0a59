/*
 * Makes the notification channel for the lock-screen service. The channel has no effect until it
 * is passed to NotificationManager.createNotificationChannel, and its id must match the one the
 * notifications use.
 */
package app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the notification channel "ScreenLock" that ScreenLockService posts its foreground
 * notification on (API 26 and later).
 */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static NotificationChannel createChannel() {
        // IMPORTANCE_HIGH lets posts make sound and peek onto the screen.
        NotificationChannel channel = new NotificationChannel("ScreenLock", "App Shortcut", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("App Shortcut service is running to display lockscreen for shortcuts.");
        return channel;
    }
}
