/*
 * Opens one SharedPreferences file; MODE_PRIVATE keeps it to this app, and every reader must use
 * the same name to share values.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences file "my_preferences", where the service switch keeps "isServiceEnable"
 * for the service, the screen-on receiver and the lock screen.
 */
class AppPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
}
