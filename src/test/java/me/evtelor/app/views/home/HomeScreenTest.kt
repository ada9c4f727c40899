/*
 * Runs MainActivity under Robolectric with its discovery view model rebuilt in Koin against a
 * local MockWebServer, and checks how home reacts. A scanned supid found in the Realm cache
 * becomes a bubble, and a push-token registration cut short is sent again on the next start.
 * Bluetooth and location broadcasts drive notifications, services and state panels, and denied
 * permissions lead to the no-permission panel. The two top-level helpers grant home's permissions
 * and bind its location service. The server, BleScanner's statics and Koin are reset after each
 * test.
 */
package me.evtelor.app.views.home

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ble.scan.BleScanner
import app.ble.scan.BleScannerTest
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.realm.model.UserProfile2
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.data.network.model.UserProfileDetails
import app.data.repository.AccountSettingsRepository
import app.data.repository.ChatRepository
import app.data.repository.DiscoveryRepository
import app.data.repository.FriendshipRepository
import app.data.repository.TokenRepository
import app.data.repository.UserActionRepository
import app.data.repository.UserProfileRepository
import app.discovery.refresh.DiscoveryRefreshViewModel
import app.relations.RelationRepositories
import app.ui.assertReadable
import io.realm.Realm
import me.evtelor.app.R
import me.evtelor.app.bluetooth.BluetoothBLEService
import me.evtelor.app.bluetooth.EvtelorBleHandler
import me.evtelor.app.data.network.NetworkService
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.waitUntil
import me.evtelor.app.enum_.BLEOPERATIONS
import me.evtelor.app.service.ForegroundOnlyLocationService
import me.evtelor.app.views.states.AppStateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Date
import java.util.concurrent.TimeUnit

/** The permissions that home asks for, granted. */
internal fun grantHomePermissions(app: Application) = shadowOf(app).grantPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
)

/** The location service that home binds, answering with its own binder as on a device; destroy it at the end. */
internal fun bindLocationService(app: Application): ServiceController<ForegroundOnlyLocationService> =
    Robolectric.buildService(ForegroundOnlyLocationService::class.java).create().also {
        // Registers the service's own onBind result for its component, so home's bindService
        // connects to a real binder; the caller destroys the returned controller when done.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ForegroundOnlyLocationService::class.java), it.get().onBind(Intent()))
    }

/** The home screen: a nearby user known to the local cache becomes a bubble; the state panels' buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Bound to loopback on port 0, so a free port is picked. No responses are queued, so each
     * request is recorded for takeRequest but never answered.
     */
    private val server = okhttp3.mockwebserver.MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }

    @Before
    fun setUp() {
        readyClient()
        me.evtelor.app.EvtelorApplication.appContext = app
        // Retrofit aimed at the mock server, with the app's LiveData call adapter factory so
        // NetworkService calls can come back as LiveData.
        val api = retrofit2.Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(me.evtelor.app.data.network.LiveDataCallAdapterFactory()).build().create(NetworkService::class.java)
        val ex = AppExecutors()
        // Replaces the view-model definition so home's DiscoveryRefreshViewModel uses repositories
        // built on this api; each get() is filled from the Koin graph already running.
        loadKoinModules(module {
            viewModel {
                DiscoveryRefreshViewModel(
                    DiscoveryRepository(api, ex, get()), get(), TokenRepository(api, ex, get()), AccountSettingsRepository(api, ex),
                    RelationRepositories(UserProfileRepository(api, ex), ChatRepository(api, ex), UserActionRepository(api, ex), FriendshipRepository(api, ex))
                )
            }
        })
        // An enabled shadow adapter is needed before the scan in the first test can register its
        // callback.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The scanner and its device list are static, so a scan started here is stopped and its
        // devices dropped before the next test.
        BleScanner.instance.stopScanning()
        BleScanner.devices.clear()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scannedSupidFoundInTheLocalCacheBecomesABubble() {
        grantHomePermissions(app)
        // Stores a cached profile with id 42, title AB and supid SUP42; the scan below advertises
        // SUP42, so the bubble's details must come from this row.
        Realm.getDefaultInstance().executeTransaction {
            it.copyToRealm(UserProfile2(42L, "AB", 0, "http://localhost/ab.jpg", "SUP42", Date(), 0))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        EvtelorBleHandler(app).start(BLEOPERATIONS.SCAN)
        var callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks
        // Polls up to 200 times, 10 ms apart, for the scan callback to reach the shadow scanner.
        repeat(200) { if (callbacks.isEmpty()) { Thread.sleep(10); callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks } }
        val result = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), BleScannerTest.advertisement("SUP42"), -60, 0L)
        callbacks.first().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        idle()

        val physics = activity.activityMainBinding.bubbleContainer.physics!!
        // The bubble may still wait in newUserQueue or creationQueue, or already be in bubbles,
        // depending on how far the physics has run. All three are searched, and single demands
        // exactly one match.
        val bubble = (physics.newUserQueue + physics.creationQueue + physics.bubbles).single { it.viewTag == "SUP42" }
        assertEquals(42L, bubble.serial)
        assertEquals("AB", bubble.title)
        assertNotNull(activity.activityMainBinding.bubbleContainer.findViewWithTag("SUP42"))
        assertEquals(42L, BleScanner.devices.single().userId)
        assertTrue(activity.fallbackSupids.isEmpty())

        // A tap opens that user's profile.
        activity.onBubbleClicked(bubble)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("me.evtelor.app.views.profile.UserProfileActivity", opened.component!!.className)
        assertEquals(42L, opened.getLongExtra("userID", 0L))
    }

    @Test
    fun aPushTokenThatTheServerNeverTookIsSentAgainOnTheNextStart() {
        grantHomePermissions(app)
        Realm.getDefaultInstance().executeTransaction { it.copyToRealm(UserAuthDetails("access", "refresh", false, UserProfileDetails())) }
        // Takes recorded requests one at a time, waiting up to 5 s each, until one whose path
        // starts with the register endpoint. A timeout yields null, which ends the sequence and
        // makes first throw.
        fun registration() = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/notification/v1/register") }
        // This server never answers: home closes before the registration ends.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val token = registration().path
        // Home is destroyed while the request still hangs, so no SUCCESS reaches FcmTokenObserver
        // and fcm_token is never written. The next start must register again, and its whole path
        // must match the first.
        first.destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(token, registration().path)
    }

    @Test
    fun bluetoothTurnedOffInTheBackgroundRemindsToStayVisibleAndTurnedOnAtHomeStartsTheService() {
        grantHomePermissions(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.homeViewModel.discoveryRepository.sharedPref.setBleStatus(true)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // With no current activity, as in the background, the STATE_OFF broadcast must post
        // exactly one notification.
        me.evtelor.app.EvtelorApplication.currentActivity = null
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertEquals("Don't miss out!", shadowOf(notifications).allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

        val location = bindLocationService(app)
        me.evtelor.app.EvtelorApplication.currentActivity = activity
        // Empties the queue of started services, so the one read after STATE_ON is the one that
        // broadcast caused.
        while (shadowOf(app).nextStartedService != null) Unit
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        var started: Intent? = null
        // Each of up to 200 rounds runs the main looper and keeps the first started service seen,
        // sleeping 10 ms while none has come.
        repeat(200) { idle(); started = started ?: shadowOf(app).nextStartedService; if (started == null) Thread.sleep(10) }
        assertEquals(BluetoothBLEService::class.java.name, started!!.component!!.className)
        // currentActivity is static, so it is cleared to keep this activity out of later tests.
        me.evtelor.app.EvtelorApplication.currentActivity = null
        location.destroy()
    }

    @Test
    fun locationTurnedOnAtHomeBringsHomeBackAndItsNextFixReachesDiscovery() {
        grantHomePermissions(app)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location is off and the stored BLE status is on before home starts, so home begins with
        // discovery wanted but location unavailable.
        shadowOf(locationManager).setLocationEnabled(false)
        SettingsPrefs(app).setBleStatus(true)
        // Bound before home starts so home's bindService finds a binder.
        val location = bindLocationService(app)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        me.evtelor.app.EvtelorApplication.currentActivity = activity
        idle()
        // Home asks to turn location on: the system's location settings come next.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        waitUntil("alone") { activity.currentState == AppStateFragment.State.ALONE_STATE }

        // Location turned on brings home back and restarts discovery; the next fix reaches the server.
        while (shadowOf(app).nextStartedService != null) Unit
        shadowOf(locationManager).setLocationEnabled(true)
        // Home reacts to the providers-changed broadcast now that location is on; idling lets it
        // restart discovery, which must start BluetoothBLEService.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        assertEquals(BluetoothBLEService::class.java.name, shadowOf(app).nextStartedService!!.component!!.className)
        // A dialog over home for a moment: the updates come back with it.
        home.pause().resume()
        // Comes after the pause and resume above, so this fix shows that updates still arrive
        // after a resume. Its latitude 52.5 is then looked for in the body of the discovery init
        // request.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.25; time = System.currentTimeMillis() })
        idle()
        val init = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.path == "/discovery/v1/init" }
        assertTrue(init.body.readUtf8().contains("52.5"))
        me.evtelor.app.EvtelorApplication.currentActivity = null
        // Leaving home lets the location service go.
        home.pause().stop().destroy()
        // Destroying home must unbind the same connection it used for the location service.
        assertTrue(activity.serviceConnection in shadowOf(app).unboundServiceConnections)
        location.destroy()
    }

    @Test
    fun deniedPermissionsShowTheNoPermissionPanelWhoseButtonAsksAgain() {
        // No permissions are granted here, so the first start shows the explaining dialog.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The first start explains once; its OK asks for the permissions.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonOK).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.BLUETOOTH_CONNECT in request.requestedPermissions)
        // A rationale of true for BLUETOOTH_CONNECT makes the denial below one the app may still
        // ask about again, rather than a permanent one.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT, true)
        // The denial is fed back by hand with the request's own code and permissions, every result
        // PERMISSION_DENIED.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        idle()

        assertEquals(AppStateFragment.State.NO_PERMISSION_STATE, activity.currentState)
        val title = activity.findViewById<TextView>(R.id.topLabel)
        assertReadable(title, activity.activityMainBinding.root)
        val button = activity.findViewById<Button>(R.id.goVisibleBtn)
        assertEquals("Enable", button.text.toString())
        button.performClick()
        // A different request object than before shows that the button issued a new permission
        // request.
        assertNotSame(request, shadowOf(activity).lastRequestedPermission)
    }
}
