package me.evtelor.app.views.blockeduser

import android.app.Application
import android.os.Looper
import app.ble.scan.BleScanner
import app.core.AppExecutors
import app.data.repository.ChatRepository
import app.data.repository.FriendsRepository3
import bluetooth.device.BluetoothDeviceData
import chat.ble.BleDeviceManager
import me.evtelor.app.data.network.LiveDataCallAdapterFactory
import me.evtelor.app.data.network.NetworkService
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.views.blockeduser.ui.BlockedUsersViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

/** The blocked-users screen lists the server's blocked profiles; unblocking one drops its row and its scanned device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockedUserScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @Before
    fun setUp() {
        readyClient()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory()).build().create(NetworkService::class.java)
        val ex = AppExecutors()
        loadKoinModules(module { viewModel { BlockedUsersViewModel(FriendsRepository3(api, ex), ChatRepository(api, ex), BleDeviceManager(app)) } })
    }

    @After
    fun tearDown() {
        server.shutdown()
        BleScanner.devices.clear()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Test
    fun unblockingTheListedUserDropsTheRowAndTheirScannedDevice() {
        server.enqueue(MockResponse().setBody("""{"data":{"items":[{"profile":{"uid":9,"initials":"CD","fullName":"Cee Dee","supid":"SUP9"}}],"nextCursor":""}}"""))
        server.enqueue(MockResponse().setBody("""{"requestId":"r1"}"""))
        BleScanner.devices.add(BluetoothDeviceData("00:11:22:33:44:55", -60, "SUP9", null, 9L, 0).apply { supidValue = "SUP9" })

        val activity = Robolectric.buildActivity(BlockedUserActivity::class.java).setup().get()
        idleUntil { activity.blockedProfiles.size == 1 }
        assertEquals(9L, activity.blockedProfiles.single().profile.userUID)
        assertEquals("GET", server.takeRequest().method)

        activity.onUnblock(0)
        idleUntil { activity.blockedProfiles.isEmpty() }
        val unblock = server.takeRequest()
        assertEquals("DELETE /network/v1/block/9", "${unblock.method} ${unblock.path}")
        assertTrue(activity.adapter.profiles.isEmpty())
        assertTrue(BleScanner.devices.isEmpty())
    }
}
