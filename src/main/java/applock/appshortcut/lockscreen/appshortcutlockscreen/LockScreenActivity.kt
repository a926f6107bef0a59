/*
 * Runs a full-screen activity shown over the keyguard, displaying the date, a clock refreshed
 * through a posted runnable, a grid of apps read from the database, and a gesture area. Taps,
 * touches and gestures are routed to callback objects that each receive this activity.
 * unlockAndLaunch is the entry for opening an app: it dismisses the keyguard first when needed,
 * then hands off to launchApp. The handler and updateTimeRunnable are shared state; onCreate posts
 * the runnable and onDestroy removes it.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.gesture.GestureLibraries
import android.gesture.GestureLibrary
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.DismissCallback
import app.callbacks.FlingListener
import app.callbacks.FullscreenVisibilityListener
import app.callbacks.GesturePerformedListener
import app.callbacks.LockScreenClickListener
import app.callbacks.LockScreenTouchListener
import app.callbacks.WindowHelper
import app.actions.ActionHandler
import app.db.AppDatabaseHelper
import app.layout.PickerBinding
import app.notes.ItemDiffCallback
import app.notes.ShortcutAdapter
import app.sorting.AppComparator
import time.TimeUpdateRunnable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LockScreenActivity : Activity() {
    lateinit var binding: PickerBinding
    lateinit var databaseHelper: AppDatabaseHelper
    lateinit var actionableAppAdapter: ShortcutAdapter
    /**
     * Bound to the main looper, so the posted clock runnable runs on the UI thread and can touch
     * views.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var updateTimeRunnable: TimeUpdateRunnable
    lateinit var gestureDetector: GestureDetector
    lateinit var gestureLibrary: GestureLibrary

    /**
     * When the keyguard is locked on API 26+, launching is deferred to DismissCallback, which is
     * given the package name. Otherwise the app is launched immediately.
     */
    fun unlockAndLaunch(packageName: String) {
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager

        // requestDismissKeyguard only exists from API 26. Below that, or when the device is not
        // locked, the app is started straight away.
        if (Build.VERSION.SDK_INT >= 26) {
            if (keyguardManager.isKeyguardLocked) {
                keyguardManager.requestDismissKeyguard(
                    this,
                    DismissCallback(this, packageName)
                )
            } else {
                this.launchApp(this, packageName)
            }
        } else {
            this.launchApp(this, packageName)
        }
    }

    fun launchApp(context: Context, packageName: String) {
        // Returns null when the package is not installed or has no launchable activity. The toast
        // branch handles that case and keeps this screen open.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)

        if (launchIntent != null) {
            // Starts the target in its own task. Finishing right after removes the lock screen
            // from the back stack.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
            this@LockScreenActivity.finish()
        } else {
            Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 added Activity methods for showing over the lock screen and waking the display.
        // Older versions get the same effect through window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            WindowHelper.showOverLockScreen(this)
            WindowHelper.turnScreenOn(this)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // Hides the status and navigation bars. The sticky immersive flag lets the bars reappear
        // only briefly on a swipe.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        window.decorView.setOnSystemUiVisibilityChangeListener(
            FullscreenVisibilityListener(
                window.decorView
            )
        )

        binding = PickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = getSharedPreferences("my_preferences", MODE_PRIVATE)

        databaseHelper = AppDatabaseHelper(this)
        val currentDate = Calendar.getInstance().time
        // Produces the full weekday name, two-digit day and full month name, in the device's
        // locale.
        val dateFormat = SimpleDateFormat(
            "EEEE, dd MMMM",
            Locale.getDefault()
        )
        val formattedDate = dateFormat.format(currentDate)
        binding.titleText.text = formattedDate

        // Posted once here. The reference is kept so onDestroy can remove any pending run.
        updateTimeRunnable = TimeUpdateRunnable(this, 1)
        handler.post(updateTimeRunnable)

        // The same sorted list goes to the click handler and to submitList, so a grid position
        // matches an index in that list.
        val actionableApps = databaseHelper.getActionableApps().sortedWith(AppComparator(5))
        actionableAppAdapter = ShortcutAdapter(ItemDiffCallback(0)).apply {
            clickHandler = ActionHandler(
                this@LockScreenActivity,
                actionableApps,
                9
            )
        }
        binding.listView.layoutManager = GridLayoutManager(this, 3)
        binding.listView.adapter = actionableAppAdapter
        actionableAppAdapter.submitList(actionableApps)
        // The subtitle is shown only when there are no apps to list.
        if (actionableApps.isNotEmpty()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
        }

        gestureDetector = GestureDetector(this, FlingListener(this))
        binding.footerLayout.setOnTouchListener(LockScreenTouchListener(this, 0))

        val gesturesFile = File(filesDir, "gestures")
        gestureLibrary = GestureLibraries.fromFile(gesturesFile)
        if (!gesturesFile.exists()) {
            gestureLibrary = GestureLibraries.fromFile(gesturesFile)
        }

        // The gesture area is only shown when saved gestures exist
        if (!gestureLibrary.load()) {
            binding.headerLayout.visibility = View.GONE
        } else {
            // A file that fails to load and a library with zero entries both hide the gesture
            // area.
            if (gestureLibrary.gestureEntries.size == 0) {
                binding.headerLayout.visibility = View.GONE
            } else {
                binding.headerLayout.visibility = View.VISIBLE
            }
        }

        binding.gestureOverlay.addOnGesturePerformedListener(
            GesturePerformedListener(
                this,
                1
            )
        )

        binding.firstButton.setOnClickListener(
            LockScreenClickListener(
                this,
                0
            )
        )

        binding.secondButton.setOnClickListener(
            LockScreenClickListener(
                this,
                1
            )
        )

        binding.contentLayout.setOnClickListener(
            LockScreenClickListener(
                this,
                2
            )
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending clock update so it stops running after the activity is destroyed.
        handler.removeCallbacks(updateTimeRunnable)
    }
}
