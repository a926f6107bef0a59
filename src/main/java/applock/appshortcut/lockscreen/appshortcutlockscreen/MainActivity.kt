/*
 * Runs the app's home screen, where a switch starts or stops ScreenLockService and stores that
 * choice under "isServiceEnable", three tiles open list screens, and the toolbar menu opens the
 * about and purchase screens. Starting the service needs overlay permission, so the switch sends
 * the user to system settings with request code 101, and onActivityResult starts the service once
 * permission is granted and the stored flag is set. onResume first asks for runtime permissions,
 * then either shows the overlay dialog or syncs the switch with the stored flag, and loads an
 * interstitial when the ad rules allow. Tiles go through openTile so that a held interstitial
 * comes before navigation. Play in-app updates are checked in onCreate and resumed in onResume,
 * and the update listener is registered in onCreate and unregistered in onDestroy.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen

import support.AdPolicy

import app.callbacks.AdLoadCallback
import app.callbacks.NotificationBaseActivity
import app.callbacks.OverlayPermissionListener
import app.callbacks.AppUpdateListener
import app.callbacks.BackCallbackHolder

import app.layout.ActivityMainBinding
import app.layout.DialogOverlayPermissionBinding

import app.pending.AdCounters

import app.prefs.AppPreferences

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.AboutUsActivity
import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PurchaseActivity
import applock.appshortcut.lockscreen.appshortcutlockscreen.services.ScreenLockService

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics

class MainActivity : NotificationBaseActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate after the update setup, and read through sharedPreferences by
     * onActivityResult, the switch listener and onResume, all of which run after onCreate.
     */
    lateinit var preferenceManager: AppPreferences
    /**
     * Set true when the overlay dialog is built, so later resumes while overlay permission is
     * still missing don't stack more dialogs.
     */
    @JvmField var overlayDialogShown = false
    /**
     * Non-null means an ad is held: openTile shows it instead of navigating, and onResume requests
     * a new one only while this is null.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Screen type, using the numbers in openScreen, that openTile records just before it shows a
     * held ad.
     */
    @JvmField var pendingScreen: Int = 0
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * The same instance must be passed to registerListener in onCreate and to unregisterListener
     * in onDestroy.
     */
    lateinit var listener: AppUpdateListener

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code the switch uses when it launches the overlay permission
        // settings.
        if (requestCode == 101) {
            if (Settings.canDrawOverlays(this)) {
                // The service is started only if the user had switched it on, since the switch
                // listener writes this flag.
                val isServiceEnabled = preferenceManager.sharedPreferences.getBoolean("isServiceEnable",false)
                if (isServiceEnabled) {
                    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    var serviceAlreadyRunning = false
                    // getRunningServices is deprecated, but it still reports the caller's own
                    // services, which is all this class-name match needs.
                    for (runningServiceInfo in manager.getRunningServices(Int.MAX_VALUE)) {
                        if (ScreenLockService::class.java.name == runningServiceInfo.service.className) {
                            serviceAlreadyRunning = true
                            break
                        }
                    }
                    if (!serviceAlreadyRunning) {
                        val intent = Intent(this, ScreenLockService::class.java)
                        // Android O and later need startForegroundService for this start, and the
                        // service then has to call startForeground promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }
                    }
                }
                // This toast appears whenever the permission is granted, whether or not a start
                // happened above.
                val toast = Toast.makeText(this@MainActivity, "Now enable service.", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                val toast = Toast.makeText(this@MainActivity, "You denied overlay permission.", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayUseLogoEnabled(false)
        }

        // onBackPressed dispatches through onBackPressedDispatcher, so the toolbar arrow reaches
        // the same callback that is registered at the end of onCreate.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Initialize Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("AppLockscreenMainPageId", "onCreate")
        firebaseAnalytics.logEvent("AppLockscreenMainLoaded", bundle)

        // In-App Update
        appUpdateManager = AppUpdateManagerFactory.create(this)
        listener = AppUpdateListener(this)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
        appUpdateManager.registerListener(listener)
        // An available update starts the immediate flow with request code 676, and if its intent
        // can't be sent, finishAffinity closes this task's activities. An update that has already
        // downloaded is installed through completeUpdate instead.
        appUpdateInfoTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo> { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,AppUpdateType.IMMEDIATE, this@MainActivity, 676
                    )
                } catch (e: SendIntentException) {
                    finishAffinity()
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }))

        preferenceManager = AppPreferences(this)

        // On Android M and later, switching on needs overlay permission. Below M the permission
        // comes at install, and the short-circuit skips canDrawOverlays, which only exists from M
        // on.
        binding.compat.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    Settings.canDrawOverlays(this@MainActivity)) {
                    // Enabling the screen lock service
                    val intent = Intent(this@MainActivity, ScreenLockService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent)
                    } else {
                        startService(intent)
                    }
                    // The flag is written after the start call, so onResume and onActivityResult
                    // read true only once a start was attempted.
                    preferenceManager.sharedPreferences.edit().putBoolean("isServiceEnable", true).apply()
                    val toast = Toast.makeText(this@MainActivity, "Service enabled.", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    // Opens the overlay settings for this package, and the result returns to
                    // onActivityResult under request code 101.
                    @Suppress("DEPRECATION")
                    startActivityForResult(
                        Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", "package:$packageName".toUri()), 101
                    )
                    // Unchecking here fires this listener again with false, which runs the disable
                    // branch: stopService, the flag stored as false and the "Service Disabled."
                    // toast.
                    binding.compat.isChecked = false
                }
            } else {
                // Disable the screen lock service
                val intent = Intent(this@MainActivity, ScreenLockService::class.java)
                // stopService on a service that isn't running just returns false.
                stopService(intent)
                preferenceManager.sharedPreferences.edit().putBoolean("isServiceEnable", false).apply()
                val toast = Toast.makeText(this@MainActivity, "Service Disabled.", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        // layout1 opens type 1, layout3 opens type 2 and layout2 opens type 3, following the
        // mapping in openScreen.
        binding.layout1.setOnClickListener { openTile(1) }

        binding.layout3.setOnClickListener { openTile(2) }
        binding.layout2.setOnClickListener { openTile(3) }

        // Handle back press using OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this, BackCallbackHolder(this, 6))
    }

    override fun onCreateOptionsMenu(
        menu: Menu?
    ): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        // The listener is unregistered before super, so the manager stops delivering install
        // updates to a listener that was built with this destroyed activity.
        appUpdateManager.unregisterListener(listener)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_aboutus) {
            val intent = Intent(applicationContext, AboutUsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            return true
        }
        if (item.itemId == R.id.action_purchase) {
            startActivity(Intent(applicationContext, PurchaseActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()

        // Request permissions if necessary; the overlay check only runs once they are granted
        run permissionCheck@{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) when a
                // permission is granted. Only phone state, plus notifications on Android 13 and
                // later, gate this check, so denying the media or storage permissions requested
                // with them doesn't repeat the request.
                if (
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0 ||
                    ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                    requestPermissions()
                    val toast = Toast.makeText(this@MainActivity, "Permission not granted.", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    return@permissionCheck
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                    requestPermissions()
                    val toast = Toast.makeText(this@MainActivity, "Permission not granted.", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    return@permissionCheck
                }
            }

            if (!Settings.canDrawOverlays(this)) {
                // The dialog appears at most once per activity instance, even though onResume
                // reaches this point on every resume while overlay permission is missing.
                if (!overlayDialogShown) {
                    showOverlayDialog()
                }
            } else {
                val isServiceEnabled = preferenceManager.sharedPreferences.getBoolean( "isServiceEnable", false)
                // setChecked calls the listener only when the state changes. If the stored flag is
                // true and the switch is off, this runs the enable branch, which starts the
                // service again and shows "Service enabled.".
                binding.compat.isChecked = isServiceEnabled
            }
        }

        if (AdPolicy.isPremium(applicationContext)) {
            // Premium users drop any held ad, so openTile navigates straight away.
            interstitialAd = null
        }

        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener((OnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this@MainActivity,
                        676
                    )
                } catch (e: SendIntentException) {
                    finishAffinity()
                }
            }
        }))

        // A new ad is requested only when none is held, so repeated resumes don't replace one that
        // is waiting to be shown.
        if (AdPolicy.shouldShowAds(this) && !AdPolicy.isPremium(applicationContext) &&
            AdCounters.showInterstitial && interstitialAd == null) {
            // A limit of 0 means no limit on shown ads
            val adLimit = AdCounters.interstitialCount
            // For example, with interstitialCount 3 a load happens while interstitialShown is 0, 1
            // or 2 and stops once it reaches 3; with a count of 0 a load always happens.
            if (adLimit == 0 || AdCounters.interstitialShown < adLimit) {
                val adRequest = AdRequest.Builder().build()
                // Loading is asynchronous, so interstitialAd is still null when onResume returns.
                InterstitialAd.load(this,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adRequest,
                    AdLoadCallback(this, 0)
                )
            }
        }
    }

    /**
     * A tile shows the held interstitial first and stores its screen in pendingScreen, which the
     * ad's dismissal opens; with no ad held the screen opens at once.
     */
    fun openTile(screenType: Int) {
        // A local copy makes the null check and show use the same reference even if the field
        // changes in between.
        val ad = interstitialAd
        if (ad == null) {
            openScreen(screenType)
        } else {
            // pendingScreen must be set before show, because show hands control to the ad.
            pendingScreen = screenType
            ad.show(this)
        }
    }

    fun openScreen(screenType: Int) {
        // An unknown type gives a null intent, so nothing is launched.
        val intent = when (screenType) {
            1 -> Intent(applicationContext, ActionableAppListActivity::class.java)
            2 -> Intent(applicationContext, NotesListActivity::class.java)
            3 -> Intent(applicationContext, GesturesListActivity::class.java)
            else -> null
        }
        intent?.apply {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears the
            // activities above it, instead of stacking a duplicate.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
        }
    }

    fun requestPermissions() {
        // Both sets use request code 1. The Android 13 and later set asks for the notification and
        // media permissions that only exist from that version, in place of the storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>("android.permission.READ_PHONE_STATE", "android.permission.POST_NOTIFICATIONS",
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"),
                1
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"),
                1
            )
        }
    }

    fun showOverlayDialog() {
        // The flag is set first, so it holds even if show fails below.
        overlayDialogShown = true
        val dialogBinding = DialogOverlayPermissionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.getRoot())
        dialog.apply {
            window?.apply {
                // A transparent window background leaves only the inflated layout visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Touches outside can't dismiss the dialog, so it closes only through the two buttons,
            // whose OverlayPermissionListeners each get this activity, the dialog and a distinct
            // number: 1 for settings and 0 for cancel.
            setCanceledOnTouchOutside(false)
            dialogBinding.relSettings.setOnClickListener(
                OverlayPermissionListener(
                    this@MainActivity, dialog,
                    1
                )
            )
            dialogBinding.relCancel.setOnClickListener(
                OverlayPermissionListener(
                    this@MainActivity,
                    dialog,
                    0
                )
            )
            // show can throw when the activity's window is no longer valid, and the dialog is then
            // dismissed instead of letting the exception escape onResume.
            try {
                show()
            } catch (e: Exception) {
                dismiss()
            }
        }
    }

    companion object {
        const val STATE_NONE: Int = 0
    }
}
