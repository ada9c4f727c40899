package app.chat

import me.evtelor.app.data.network.waitUntil
import android.app.ActivityManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.messagelist.ui.MessageViewHolder
import app.core.AppExecutors
import app.data.repository.AcceptFriendRequestResource
import me.evtelor.app.data.network.model.MessageThreadData
import app.data.repository.AppRepository
import app.data.repository.CreateUserResource
import app.data.repository.FriendshipRepository
import app.data.repository.SendFriendRequestResource
import app.models.NetworkConfig
import app.models.StatusMessage
import app.ui.assertReadable
import app.chat.store.UserDetailsRepository
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmConfiguration
import me.evtelor.app.AppReset
import me.evtelor.app.R
import me.evtelor.app.data.network.model.MessageFragments
import me.evtelor.app.data.network.model.RequestSchema
import me.evtelor.app.data.network.model.UserBasicDetails
import me.evtelor.app.data.network.model.WebsocketRequest
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.settle
import me.evtelor.app.enum_.ChatReaction
import me.evtelor.app.enum_.Status
import me.evtelor.app.service.SocketService
import me.evtelor.app.views.chat.individualthread.ChatActivity
import me.evtelor.app.views.chat.individualthread.ChatAdapter
import me.evtelor.app.views.chat.messagelist.MessageActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import me.evtelor.app.data.network.startBackend

/**
 * The chat jobs of two new users: signed up and made friends through the app's own calls, one on
 * the app (its SocketService, thread list and conversation from the app's Koin modules), the other
 * on a websocket of its own that sends the frames SocketService sends, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// The application from the manifest, in a sandbox of its own in which NetworkConfig first loads after the
// stand-in has set the URLs; a screen tall enough for a whole conversation.
@Config(instrumentedPackages = ["me.evtelor.chat"], qualifiers = "h1200dp")
class ChatJobsTest {
    companion object {
        val backend = startBackend(gifs = true)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val executors = AppExecutors()
    private var service: ServiceController<SocketService>? = null

    @After
    fun tearDown() {
        // The socket's last callback posts CLOSED on the app's bus; the bus is dropped after it.
        val closed = CountDownLatch(1)
        EventBus.getDefault().register(object {
            @Subscribe fun on(status: StatusMessage) { if (status.status == "CLOSED") closed.countDown() }
        })
        service?.destroy()
        closed.await(10, TimeUnit.SECONDS)
        AppReset.reset()
    }

    /** The other user's phone: its own websocket with that user's token. */
    class Peer(token: String) : WebSocketListener() {
        val frames = LinkedBlockingQueue<JSONObject>()
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(NetworkConfig.BASE_URL + "im/v1/ws").header("Sec-WebSocket-Protocol", "chat-1,$token").build(), this)

        override fun onMessage(webSocket: WebSocket, text: String) {
            frames += JSONObject(text)
        }

        fun send(schema: RequestSchema, action: Int? = null, fragment: MessageFragments? = null) =
            socket.send(Gson().toJson(WebsocketRequest(schema, null, action, fragment?.let { arrayListOf(it) })))

        /** The next frame of this schema type (others are skipped). */
        fun next(type: Int): JSONObject {
            while (true) {
                val frame = frames.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no frame of type $type")
                if (frame.getJSONObject("schema").getInt("type") == type) return frame
            }
        }
    }


    /** Signs a user up through the app's call on a phone (default Realm) of its own; answers that phone's Realm. */
    private fun signUp(name: String): RealmConfiguration {
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
        val repository = get(AppRepository::class.java).apply { setDatabase(Realm.getDefaultInstance()) }
        settle<Any>(CreateUserResource(repository, UserBasicDetails(name, "secret123", "2000-01-01", "Name $name", null), executors).asLiveData())
        return Realm.getDefaultConfiguration()!!
    }

    private fun uid() = UserDetailsRepository(Realm.getDefaultInstance()).getUserAuthDetails()!!.profile!!.userUID

    /** Two new users who befriend each other; the app holds the first one's session. Answers both ids and the second's phone. */
    private fun friends(first: String, second: String): Triple<Long, Long, Peer> {
        readyClient()
        val peerPhone = signUp(second)
        val peer = uid()
        val peerSocket = Peer(UserDetailsRepository(Realm.getDefaultInstance()).getAccessToken()!!)
        val phone = signUp(first)
        val me = uid()
        assertEquals(Status.SUCCESS, settle<Any>(SendFriendRequestResource(get(FriendshipRepository::class.java), peer.toString(), executors).asLiveData()).status)
        Realm.setDefaultConfiguration(peerPhone)
        assertEquals(Status.SUCCESS, settle<Any>(AcceptFriendRequestResource(get(FriendshipRepository::class.java), me, executors).asLiveData()).status)
        Realm.setDefaultConfiguration(phone)
        return Triple(me, peer, peerSocket)
    }

    /** Runs the SocketService that a screen started, and lets the screens see it running. */
    private fun runService() {
        val intent = shadowOf(app).nextStartedService
        assertEquals(SocketService::class.java.name, intent.component!!.className)
        service = Robolectric.buildService(SocketService::class.java, intent).create().startCommand(0, 1)
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, SocketService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
    }

    private fun fragment(type: Int, content: String) = MessageFragments(type, content, "utf-8")

    @Test
    fun aFriendsTextAndGifShowLiveInTheListAndTheConversationAndALikeReachesThem() {
        readyClient()
        val carlPhone = signUp("carl")
        val carl = uid()
        val carlSocket = Peer(UserDetailsRepository(Realm.getDefaultInstance()).getAccessToken()!!)
        val (ann, ben, benPhone) = friends("ann", "ben")
        val annPhone = Realm.getDefaultConfiguration()!!
        settle<Any>(SendFriendRequestResource(get(FriendshipRepository::class.java), carl.toString(), executors).asLiveData())
        Realm.setDefaultConfiguration(carlPhone)
        settle<Any>(AcceptFriendRequestResource(get(FriendshipRepository::class.java), ann, executors).asLiveData())
        Realm.setDefaultConfiguration(annPhone)
        val list = Robolectric.buildActivity(MessageActivity::class.java).setup()
        runService()
        val rows = list.get().findViewById<RecyclerView>(R.id.messageListView)

        benPhone.send(RequestSchema(type = 2, digest = "b-1", target = ann), fragment = fragment(1, "hi ann"))
        waitUntil("the new thread listed") { (rows.findViewHolderForAdapterPosition(0) as MessageViewHolder?)?.lastMessage?.text == "hi ann" }
        val gif = backend.url() + "gifs/img/1.gif"
        benPhone.send(RequestSchema(type = 2, digest = "b-2", target = ann), fragment = fragment(7, gif))
        waitUntil("the thread moved on to the GIF") { (rows.findViewHolderForAdapterPosition(0) as MessageViewHolder).lastMessage.text == gif }

        (rows.findViewHolderForAdapterPosition(0) as MessageViewHolder).container.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        list.pause().stop()
        val conversation = chat.get().findViewById<RecyclerView>(R.id.chatView)
        waitUntil("both shown") { chat.get().messages!!.count { it.sourceID == ben && (it.messageID ?: 0) > 0 } == 2 }
        val messages = chat.get().messages!!
        val hi = messages.indexOfFirst { it.messageContent == "hi ann" }
        assertEquals(ChatAdapter.MessageType.CONTENT_GIF_RECEIVER.value, messages.last { it.sourceID == ben }.messageSubType)
        val bubble = conversation.findViewHolderForAdapterPosition(hi)!!.itemView.findViewById<TextView>(R.id.textContent2)
        assertEquals("hi ann", bubble.text.toString())

        // A double tap likes it; the friend's phone is told.
        bubble.performClick()
        bubble.performClick()
        val like = benPhone.next(1).getJSONObject("schema")
        assertEquals(messages[hi].messageID, like.getInt("id"))
        assertEquals(1, like.getInt("reaction"))
        assertEquals(ChatReaction.YOU_LIKED.value, messages[hi].messageReactionID)

        // Another friend's first message gets its own thread; the open conversation stays on Ben's.
        val benThread = chat.get().threadId
        carlSocket.send(RequestSchema(type = 2, digest = "c-1", target = ann), fragment = fragment(1, "hi from carl"))
        waitUntil("carl's thread stored") { Realm.getDefaultInstance().where(MessageThreadData::class.java).findAll().size == 2 }
        assertEquals(benThread, chat.get().threadId)

        // The friend types: the conversation shows it, then it expires.
        benPhone.send(RequestSchema(type = 4, digest = "TYPING...", target = ann))
        val typingRow = { conversation.findViewHolderForAdapterPosition(messages.size)!!.itemView.findViewById<View>(R.id.dotTypingIndicator).visibility }
        waitUntil("typing shown") { typingRow() == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, typingRow())
    }

    @Test
    fun textAndGifGoToTheFriendTheirLikeComesBackAndAMessageSentOfflineGoesOutOnReconnectAndUnsendTakesItBack() {
        val (ann, ben, benPhone) = friends("cleo", "dan")
        // Opened as the friends list and the message search open it, over the thread list.
        val list = Robolectric.buildActivity(MessageActivity::class.java).setup()
        runService()
        ChatActivity.openChat(list.get(), ben, null, "Name dan")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        list.pause().stop()
        val activity = chat.get()
        waitUntil("the thread known") { activity.threadId > 0 }

        val input = activity.findViewById<EditText>(R.id.messageContent)
        input.setText("hi dan")
        assertEquals(ann, benPhone.next(4).getJSONObject("schema").getLong("src"))
        activity.findViewById<ImageView>(R.id.chatSend).performClick()
        val text = benPhone.next(2)
        assertEquals("hi dan", text.getJSONArray("fragments").getJSONObject(0).getString("content"))
        val messages = activity.messages!!
        waitUntil("sent") { messages.any { it.messageContent == "hi dan" && it.messageID == text.getJSONObject("schema").getInt("id") } }
        // It reads on its bubble, which ends on the screen (the list runs past its right edge).
        shadowOf(Looper.getMainLooper()).idle()
        val sent = activity.chatView.findViewHolderForAdapterPosition(messages.indexOfFirst { it.messageContent == "hi dan" })!!.itemView.findViewById<TextView>(R.id.textContent1)
        assertReadable(sent)
        assertTrue(IntArray(2).also { sent.getLocationOnScreen(it) }[0] + sent.width <= activity.window.decorView.width)

        // A GIF from the panel's trending list.
        activity.findViewById<View>(R.id.chatGif).performClick()
        val gifs = activity.findViewById<RecyclerView>(R.id.giphyListView)
        waitUntil("GIFs listed") { gifs.findViewHolderForAdapterPosition(0) != null }
        gifs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val gif = benPhone.next(2).getJSONArray("fragments").getJSONObject(0)
        assertEquals(7, gif.getInt("type"))
        assertEquals(activity.gifs[0].imageData.details.details, gif.getString("content"))

        // The friend likes the text: the conversation shows it.
        benPhone.send(RequestSchema(type = 1, digest = "LIKE_ACTION", target = ann, id = 1, reaction = text.getJSONObject("schema").getInt("id")), action = 3)
        waitUntil("the like shown") {
            val row = activity.chatView.findViewHolderForAdapterPosition(messages.indexOfFirst { it.messageContent == "hi dan" })?.itemView
            row?.findViewById<View>(R.id.likedView)?.visibility == View.VISIBLE && row.findViewById<View>(R.id.likedPerson1).visibility == View.VISIBLE
        }
        assertEquals(ChatReaction.FRIEND_LIKED.value, messages.first { it.messageContent == "hi dan" }.messageReactionID)

        // The connection drops: a message sent meanwhile is kept and goes out once the socket opens again.
        val socket = service!!.get()
        socket.websocketConnection!!.cancel()
        repeat(500) { if (!socket.handler.hasCallbacks(socket.reconnectTask)) Thread.sleep(10) } // the drop is seen
        input.setText("still there?")
        activity.findViewById<ImageView>(R.id.chatSend).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = benPhone.next(2)
        assertEquals("still there?", again.getJSONArray("fragments").getJSONObject(0).getString("content"))

        // A long press on it offers Unsend: it leaves the conversation, and the friend's phone is told.
        waitUntil("sent again") { messages.any { it.messageContent == "still there?" && (it.messageID ?: 0) > 0 } }
        val row = messages.indexOfFirst { it.messageContent == "still there?" }
        activity.chatView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.textContent1).performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val menu = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.toolTipContainer)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { (it as? TextView)?.text == "Unsend" }.performClick()
        val unsent = benPhone.next(1)
        assertEquals(again.getJSONObject("schema").getInt("id"), unsent.getJSONObject("schema").getInt("id"))
        waitUntil("gone here") { messages.none { it.messageContent == "still there?" } }
    }
}
