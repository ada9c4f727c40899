/*
 * Sets up the app process: a Realm database, Koin dependency injection, a connectivity broadcast
 * receiver, the default EventBus with this object as subscriber, Joda time and the shared
 * ConnectivityManager of NetworkChecker. A nested lifecycle tracker counts started activities and
 * keeps the shared currentActivity reference. When the last started activity stops, it stops
 * SocketService and may restart BluetoothBLEService in the foreground. The EventBus handlers turn
 * posted events into alerts on currentActivity, stopped services, tasks posted to the main looper,
 * or a fresh onboarding task.
 */
package me.evtelor.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.core.LogoutTask
import app.core.ProfileIncompleteTask
import app.data.prefs.SettingsPrefs
import app.di.*
import app.models.EmptyHolder
import app.models.EmptyHolderFive
import app.models.EmptyHolderThree
import app.models.EmptyMarker
import app.models.EmptyMarkerTwo
import app.models.FlagWrapper
import app.models.Placeholder
import app.ui.popup.AlertWindow
import app.socket.NetworkChecker
import app.ble.scan.ViewUtils
import io.realm.Realm
import io.realm.RealmConfiguration
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference
import me.evtelor.app.bluetooth.BluetoothBLEService
import me.evtelor.app.receivers.ConnectivityReceiver
import me.evtelor.app.service.SocketService
import me.evtelor.app.views.profileSetup.ProfileOnBoardingActivity
import net.danlew.android.joda.JodaTimeAndroid
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class EvtelorApplication : Application(), LifecycleObserver {
    /**
     * Koin resolves this only on first access, which must come after startKoin has run in
     * onCreate.
     */
    @JvmField val preferences: Lazy<SettingsPrefs> = inject(SettingsPrefs::class.java)

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because reading a lateinit field before it is assigned throws.
        appContext = this
        instance = this
        Realm.init(this)
        // Without a migration, a schema version change deletes the local database instead of
        // failing. Writes are also permitted on the main thread.
        Realm.setDefaultConfiguration(
            RealmConfiguration
            .Builder()
            .name("evtelor.realm")
            .schemaVersion(1)
            .deleteRealmIfMigrationNeeded()
            .allowWritesOnUiThread(true)
            .build()
        )

        // Modules must be loaded before any inject delegate is read, such as the preferences in
        // LifecycleTracker.
        startKoin {
            androidContext(this@EvtelorApplication)
            modules(applicationModule, repositoryModule, viewModelModule, useCasesModule)
        }

        // Register the ConnectivityReceiver
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(ConnectivityReceiver(), intentFilter)
        // Installs this builder's bus as the default instance. EventBus throws if a default
        // already exists, so this must run before the first getDefault call.
        org.greenrobot.eventbus.EventBus.builder().installDefaultEventBus()
        // register the listener.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        JodaTimeAndroid.init(this)

        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        NetworkChecker.INSTANCE.connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From here on, activity starts, resumes and stops update currentActivity and the started
        // count.
        registerActivityLifecycleCallbacks(LifecycleTracker())
    }

    class LifecycleTracker : Application.ActivityLifecycleCallbacks {
        private val preferences: SettingsPrefs by inject(SettingsPrefs::class.java)

        /**
         * Started minus stopped activities. For example, A starts (1), B starts (2), A stops (1),
         * then B stops (0), and only then does the background branch run.
         */
        private var startedCount = 0
        override fun onActivityStarted(activity: Activity) {
            startedCount++
            currentActivity = activity
        }

        /**
         * Also updated on resume, so the activity returning to the front becomes current again.
         */
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                Timber.tag("RealmInstance").d(
                    "DB count " + Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()!!) + " " +
                        Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration()!!)
                )
                // With no started activity left, the socket connection is stopped.
                activity.stopService(Intent(activity, SocketService::class.java))
                Timber.tag("EvtelorApplication").d(
                    "numStarted " + startedCount + " activity" + activity
                )
                currentActivity = null
                // On API 31 and above, the check is BLUETOOTH_ADVERTISE; below that, it is
                // ACCESS_FINE_LOCATION.
                val permissionCheck: Int =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    ) else ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                // The BLE service is re-sent as a foreground start only when the preference is on,
                // the permission is not denied, and the service is already running.
                if (preferences.bleStatus && (permissionCheck != PackageManager.PERMISSION_DENIED) && ViewUtils.isMyServiceRunning(
                        BluetoothBLEService::class.java, activity
                    )
                ) {
                    val intent = Intent(activity, BluetoothBLEService::class.java)
                    intent.putExtra("service_type", "FOREGROUND_SERVICE")
                    activity.startForegroundService(intent)
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        @JvmField var currentActivity: Activity? = null

        lateinit var instance: EvtelorApplication

        lateinit var appContext: Context
    }

    /**
     * Runs on the main thread so it can show a dialog. Nothing is shown while no activity is
     * current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UnExpectedError(s: Placeholder) {
        Timber.tag("EvtelorApp").d("No internet connection")
        if (currentActivity != null) {
            val s1: String = currentActivity!!.getString(R.string.error_msg_1)
            AlertWindow.showSystemError(currentActivity!!, s1, null, 0, 0)
        }
    }

    /**
     * Default thread mode, so this runs on the thread that posted the event.
     */
    @Subscribe
    fun userLogout(emptyHolderThree: EmptyHolderThree) {
        stopService(Intent(this, SocketService::class.java))
        stopService(Intent(this, BluetoothBLEService::class.java))
    }

    @Subscribe
    fun bleStateChange(emptyHolder: EmptyHolder) {
        // Always fails; BLE state changes are not handled.
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkInternetState(comp: FlagWrapper) {
        Timber.tag("EvtelorApp").d("No internet connection")
        // Only an explicit false shows the no-internet banner; true does nothing beyond logging.
        if (comp.enabled == false) {
            Timber.tag("EvtelorApp").d("No internet connection flag ${comp.enabled}")
            if (currentActivity != null) {
                val errorText: String = currentActivity!!.getString(R.string.no_internet_banner_error)
                AlertWindow.showSystemError(currentActivity!!, errorText, null, 0, 0)
            }
        }
    }

    @Subscribe
    fun moveToWelcomeScreen(emptyMarker: EmptyMarker) {
        Timber.tag("EvtelorAPP").d("moveToWelcomeScreen")
        // Posting to the main looper makes LogoutTask run on the main thread, whichever thread
        // delivered the event.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(LogoutTask(this))
    }

    @Subscribe
    fun moveToEditProfile(emptyMarker: EmptyMarkerTwo) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(ProfileIncompleteTask(this))
        Timber.tag("EvtelorAPP").d("moveToEditProfile")
    }

    /**
     * Runs on the posting thread and starts the activity from the application context.
     */
    @Subscribe
    fun moveToOnBoarding(emptyMarker: EmptyHolderFive) {
        val intent = Intent(this, ProfileOnBoardingActivity::class.java)
        // NEW_TASK is required when starting from a non-activity context. CLEAR_TASK removes the
        // existing task, so onboarding becomes its only activity.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

}
