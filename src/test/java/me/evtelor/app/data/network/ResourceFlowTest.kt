package me.evtelor.app.data.network

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AppRepository
import app.data.repository.BlockUserResource
import app.data.repository.ChatRepository
import app.data.repository.DateOfBirthResource
import me.evtelor.app.data.network.model.BaseResponse
import me.evtelor.app.enum_.Status
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

/** The resource flow that every screen's call rests on: NetworkBoundResource over the LiveData call adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceFlowTest {
    /**
     * The server is started at construction, because the Retrofit base URL below needs its
     * address.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build().create(NetworkService::class.java)
    private val executors = AppExecutors()
    private val chat = ChatRepository(api, executors)

    @After
    fun stop() = server.shutdown()

    /**
     * Enqueue order is reply order, so each answer serves the next request; every call blocks user
     * 7.
     */
    private fun block(vararg answers: MockResponse): Resource<BaseResponse> {
        answers.forEach(server::enqueue)
        return settle(BlockUserResource(chat, 7, executors).asLiveData())
    }

    @Test
    fun blockingAUserPostsItAndPublishesTheReply() {
        val result = block(MockResponse().setBody("""{"requestId":"r1"}"""))
        assertEquals(Status.SUCCESS, result.status)
        // The equality with BaseResponse(requestId = "r1") shows the parsed reply published as
        // data, with the fields the JSON lacks at their defaults.
        assertEquals(BaseResponse(requestId = "r1"), result.data)
        val request = server.takeRequest()
        assertEquals("POST /network/v1/block/7", "${request.method} ${request.path}")
    }

    @Test
    fun emptyReplyEndsTheLoad() {
        // A 204 has no body to convert, yet the flow still ends as SUCCESS instead of staying
        // LOADING.
        assertEquals(Status.SUCCESS, block(MockResponse().setResponseCode(204)).status)
    }

    @Test
    fun errorCodesMapToTheirStatus() {
        // The mapping traced: 404 gives NOTFOUND and 409 gives CONFLICT with data.conflict as the
        // message. 405 gives the data object written back as text. 502 gives System Error with
        // errorCode 500, not 502. A connection dropped at the start gives ALREADY_HANDLED with
        // 1001.
        assertEquals(Status.NOTFOUND, block(MockResponse().setResponseCode(404)).status)
        block(MockResponse().setResponseCode(409).setBody("""{"data":{"conflict":"blocked"}}""")).let {
            assertEquals(Status.CONFLICT, it.status)
            assertEquals("blocked", it.message)
        }
        assertEquals("""{"status":4}""", block(MockResponse().setResponseCode(405).setBody("""{"data":{"status":4}}""")).message)
        block(MockResponse().setResponseCode(502)).let {
            assertEquals("System Error", it.message)
            assertEquals(500, it.errorCode)
        }
        block(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)).let {
            assertEquals(Status.ALREADY_HANDLED, it.status)
            assertEquals(1001, it.errorCode)
        }
    }

    @Test
    fun unprocessableReplyIsSavedAsTheCallsOwnType() {
        // A 422 is parsed as BaseResponse, the call's own reply type, and saved into chatLiveData
        // while the status is UNPROCESSABLE.
        val result = block(MockResponse().setResponseCode(422).setBody("""{"requestId":"r2","data":{"accessToken":"a"}}"""))
        // The save reaches chatLiveData by way of the main looper, so one more idle is needed
        // before reading it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Status.UNPROCESSABLE, result.status)
        assertEquals(BaseResponse(requestId = "r2"), chat.chatLiveData.value)
        // A 422 whose body is not JSON still ends the load.
        assertEquals(Status.UNPROCESSABLE, block(MockResponse().setResponseCode(422)).status)
    }

    @Test
    fun changingTheBirthDateReachesItsLiveDataOnTheMainThread() {
        val prefs = SettingsPrefs(RuntimeEnvironment.getApplication())
        val target = MutableLiveData<BaseResponse>()
        server.enqueue(MockResponse().setBody("""{"requestId":"r3"}"""))
        // The type argument is explicit because settle takes LiveData<*>, which gives T nothing to
        // be inferred from.
        val result = settle<BaseResponse>(DateOfBirthResource(AppRepository(api, executors, prefs), target, "2000-01-02", executors).asLiveData())
        assertEquals(BaseResponse(requestId = "r3"), result.data)
        // The date goes into the path as given: 2000-01-02 becomes /profile/v1/dob/2000-01-02.
        assertEquals("PUT /profile/v1/dob/2000-01-02", server.takeRequest().let { "${it.method} ${it.path}" })
    }
}
