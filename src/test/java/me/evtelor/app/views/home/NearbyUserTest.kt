/*
 * Runs home against a backend started once for the class. A second user signs up with a photo on
 * the server, the device user is created through CreateUserResource, and a scan result carrying
 * the peer's supid is fed to the scanner. Because Realm lacks that supid, the profile must come
 * from the server before a bubble appears, so the test polls the physics queues. A long press then
 * opens a tooltip whose Block entry removes the bubble and sets the scanned device's user id to
 * -100; finally the server's blocked list is queried directly to confirm the block.
 */
package me.evtelor.app.views.home

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ble.scan.BleScanner
import app.ble.scan.BleScannerTest
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AppRepository
import app.data.repository.CreateUserResource
import app.chat.store.UserDetailsRepository
import io.realm.Realm
import me.evtelor.app.AppReset
import me.evtelor.app.R
import me.evtelor.app.bluetooth.EvtelorBleHandler
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.model.UserBasicDetails
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.settle
import me.evtelor.app.enum_.BLEOPERATIONS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import me.evtelor.app.data.network.serverCall
import me.evtelor.app.data.network.signUpWithPhoto
import me.evtelor.app.data.network.startBackend
import me.evtelor.app.data.network.waitUntil

/** A scanned supid that the local cache lacks is looked up on the server and becomes that user's bubble, whose long press blocks the user. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(instrumentedPackages = ["me.evtelor.nearby"])
class NearbyUserTest {
    companion object {
        /**
         * Started once, when the class is initialized, and shared by every test in it.
         */
        val backend = startBackend()
    }

    /** The peer, on its own phone: signs up and sets a profile photo. Returns its supid. */
    private fun peerWithPhoto(): String =
        signUpWithPhoto(backend.url(), """{"username":"bea","password":"pw","dob":"2000-01-01","name":"Bea Nearby"}""")["profile"].asJsonObject["supid"].asString

    @After
    fun tearDown() {
        BleScanner.instance.stopScanning()
        BleScanner.devices.clear()
        AppReset.reset()
    }

    @Test
    fun anUnknownScannedSupidIsFoundOnTheServerAndBecomesABubble() {
        // The supid comes from the server's sign-up reply, so nothing about this user is in the
        // device's Realm.
        val supid = peerWithPhoto()
        val app = RuntimeEnvironment.getApplication()
        readyClient()
        // Built on the app's network API and Koin SettingsPrefs, so the account it creates lands
        // where home reads it.
        val repository = AppRepository(NetworkBuilder.INSTANCE.apiService, AppExecutors(), KoinJavaComponent.get(SettingsPrefs::class.java))
        repository.setDatabase(Realm.getDefaultInstance())
        // The device's own account is created before home starts.
        settle<Any>(CreateUserResource(repository, UserBasicDetails("ada", "secret123", "2000-01-01", "Ada Home", null), AppExecutors()).asLiveData())
        // Visible, as a login leaves it; home then binds the location service, which answers with its own binder.
        KoinJavaComponent.get(SettingsPrefs::class.java).setBleStatus(true)
        val location = bindLocationService(app)
        grantHomePermissions(app)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Bluetooth must be on for home's scan to reach the shadow LE scanner.
        shadowOf(adapter).setEnabled(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        EvtelorBleHandler(app).start(BLEOPERATIONS.SCAN)
        var callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks
        // Polls up to 200 times at 10 ms until the scan callback is registered.
        repeat(200) { if (callbacks.isEmpty()) { Thread.sleep(10); callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks } }
        val result = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"), BleScannerTest.advertisement(supid), -60, 0L)
        callbacks.first().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)

        val physics = activity.activityMainBinding.bubbleContainer.physics!!
        fun bubble() = (physics.newUserQueue + physics.creationQueue + physics.bubbles).firstOrNull { it.viewTag == supid }
        // Up to 300 rounds, each advancing the looper clock by 100 ms and sleeping 10 ms of real
        // time, giving the server lookup about 30 simulated seconds.
        repeat(300) { if (bubble() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
        // The title expected from the peer's sign-up name, and fallbackSupids holds nothing once
        // the lookup succeeded.
        assertEquals("BN", bubble()!!.title)
        assertEquals(0, activity.fallbackSupids.size)

        // A long press on the bubble offers Block: the bubble goes and the server holds the block.
        val container = activity.activityMainBinding.bubbleContainer
        // A width above zero shows layout has placed the view; before that its x and width would
        // aim the touch at the container's corner.
        waitUntil("the bubble on screen") { (container.findViewWithTag<View>(supid)?.width ?: 0) > 0 }
        val view = container.findViewWithTag<View>(supid)
        // A single DOWN at the view's center with no UP; the 400 ms of looper time that follow are
        // what turn it into a long press.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.x + view.width / 2, view.y + view.height / 2, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val block = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.toolTipContainer).getChildAt(0) as TextView
        assertEquals("Block", block.text)
        block.performClick()
        waitUntil("the bubble gone") { bubble() == null }
        // The scanned device's entry now holds -100 as its user id in place of the peer's id.
        assertEquals(-100L, BleScanner.devices.single().userId)
        // Asks the server itself, with the access token stored in Realm, whether the peer's supid
        // is on the blocked list.
        assertTrue(serverCall("GET", backend.url() + "network/v1/friends/blocked", UserDetailsRepository(Realm.getDefaultInstance()).getAccessToken()).toString().contains(supid))
        location.destroy()
    }
}
