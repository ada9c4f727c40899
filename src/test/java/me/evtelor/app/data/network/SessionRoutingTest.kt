/*
 * Sends a block-user request through the app's shared HTTP client to one local MockWebServer and
 * checks what the client does with the session for each scripted reply. setUp seeds the tokens
 * "old" and "r1" and the LOGIN state, registers this object on the default EventBus, and empties
 * the server's reply queue and request log. block() queues replies in order and returns the
 * settled result. The tests then read the recorded requests, the stored token, the user state and
 * the caught events.
 */
package me.evtelor.app.data.network

import android.app.Application
import app.chat.store.UserDetailsRepository
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.BlockUserResource
import app.data.repository.ChatRepository
import app.models.EmptyHolderFive
import app.models.EmptyMarker
import app.models.EmptyMarkerTwo
import app.models.FlagWrapper
import app.socket.NetworkChecker
import org.junit.Assert.assertNull
import io.realm.Realm
import me.evtelor.app.data.network.model.BaseResponse
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.enum_.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The session jobs of the shared client: token refresh on 401, and the user states set from 403, 406 and 422. */
@RunWith(RobolectricTestRunner::class)
// The extra instrumented package only gives this class a sandbox of its own, in which NetworkConfig
// first loads after the server below has set the base URL, whatever other tests loaded before.
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.session"])
class SessionRoutingTest {
    companion object {
        // NetworkConfig reads the base URL once, so one local server answers every test here.
        val server = MockWebServer().apply {
            // Port 0 lets the system pick a free loopback port. The base URL property is set in
            // this same initializer, before any test can make the client read it.
            start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("evtelor.baseUrl", url("/").toString())
        }
    }

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     * Within one test, events pile up in arrival order, which is why the 406 check looks at the
     * last one.
     */
    private val events = mutableListOf<Any>()
    private val executors = AppExecutors()

    @Subscribe fun on(e: EmptyMarker) { events += e }
    @Subscribe fun on(e: EmptyMarkerTwo) { events += e }
    @Subscribe fun on(e: EmptyHolderFive) { events += e }
    @Subscribe fun on(e: FlagWrapper) { events += e }

    @Before
    fun setUp() {
        readyClient()
        store { it.saveUserAuthDetails(UserAuthDetails("old", "r1", false, null)) }
        prefs().setUserState("LOGIN")
        EventBus.getDefault().register(this)
        // A fresh QueueDispatcher drops replies that an earlier test queued but never used, so
        // block() answers only from the current test's queue.
        server.dispatcher = QueueDispatcher()
        // Drains requests recorded earlier, so each later takeRequest returns this test's requests
        // in the order they arrived.
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) Unit
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun prefs() = KoinJavaComponent.get(SettingsPrefs::class.java)

    private fun <T> store(use: (UserDetailsRepository) -> T): T =
        Realm.getDefaultInstance().let { realm -> use(UserDetailsRepository(realm)).also { realm.close() } }

    /**
     * Replies are served first in, first out, so the argument order is the order in which the
     * client's successive calls receive them.
     */
    private fun block(vararg answers: MockResponse): Resource<BaseResponse> {
        answers.forEach(server::enqueue)
        return settle(BlockUserResource(ChatRepository(NetworkBuilder.INSTANCE.apiService, executors), 9, executors).asLiveData())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        val result = block(
            MockResponse().setResponseCode(401),
            MockResponse().setBody("""{"data":{"accessToken":"new","refreshToken":"r2"}}"""),
            MockResponse().setBody("""{"requestId":"done"}"""))
        assertEquals(Status.SUCCESS, result.status)
        // The trace runs like this. The first call carries the seeded "old" token and gets 401.
        // The refresh call sends the refresh token "r1". The retry carries "new", taken from the
        // refresh reply.
        assertEquals("old", server.takeRequest().getHeader("Authorization"))
        server.takeRequest().let {
            assertEquals("/auth/v1/refresh", it.path)
            assertEquals("r1", it.getHeader("X-TOKEN"))
            assertEquals("true", it.getHeader("allowErrorRedirect"))
        }
        assertEquals("new", server.takeRequest().getHeader("Authorization"))
        assertEquals("new", store { it.getAccessToken() })
    }

    @Test
    fun aRejectedRefreshLogsTheUserOut() {
        val result = block(MockResponse().setResponseCode(401), MockResponse().setResponseCode(403))
        assertEquals(Status.ERROR, result.status)
        assertEquals("LOGOUT", prefs().getUserState())
        assertFalse(prefs().getBleStatus())
        assertEquals(EmptyMarker::class.java, events.first().javaClass)
    }

    @Test
    fun unfinishedSetupAndProfileRepliesRouteTheUser() {
        // A 422 reply still carries tokens, and they are stored. The 406 call below runs in the
        // same test, so events still holds the EmptyHolderFive and the new event is checked as the
        // last.
        val setup = block(MockResponse().setResponseCode(422).setBody("""{"data":{"accessToken":"fresh","refreshToken":"r3"}}"""))
        assertEquals(Status.UNPROCESSABLE, setup.status)
        assertEquals("SETUP_PENDING", prefs().getUserState())
        assertEquals("fresh", store { it.getAccessToken() })
        assertEquals(listOf(EmptyHolderFive::class.java), events.map { it.javaClass })

        block(MockResponse().setResponseCode(406).setBody("""{"data":null}"""))
        assertEquals("INCOMPLETE_PROFILE", prefs().getUserState())
        assertEquals(EmptyMarkerTwo::class.java, events.last().javaClass)
    }

    @Test
    fun offlineNoRequestLeavesAndTheAppIsTold() {
        // Clearing the active network's capabilities makes the device look offline. block() queues
        // no replies, and the 100 ms poll finding no request shows that nothing was sent.
        NetworkChecker.INSTANCE.connectivityManager.let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, null) }
        val result = block()
        assertEquals(Status.ALREADY_HANDLED, result.status)
        assertEquals(false, (events.single() as FlagWrapper).enabled)
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS))
    }
}
