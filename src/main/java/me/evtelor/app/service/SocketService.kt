/*
 * Keeps one OkHttp WebSocket per service and turns EventBus events into JSON requests sent over
 * it. Each start command calls connect, which puts the stored access token in the request header,
 * closes the previous socket and opens a new one whose SocketListener gets this service.
 * Subscriber methods build RequestSchema or ChatSchema payloads, serialize them with Gson and pass
 * them to sendPayload, which saves the JSON to Realm when a send fails and the caller asked for
 * that. Thread responses go through handleThreadResponse: each message is classified by
 * handleIncomingMessage and buffered with date-separator rows in pendingMessages, and the buffer
 * is then written to Realm in one transaction and cleared. localDB is lateinit and must be
 * assigned before handleIncomingMessage runs.
 */
package me.evtelor.app.service

import io.realm.RealmList
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.ChatViewModel
import app.data.repository.DataRepository
import app.chat.store.DetailsCopy
import app.chat.store.ListCopy
import app.chat.store.ThreadUpdate
import app.data.realm.model.MessageModel
import app.models.BoolIntPair
import app.models.ContentDigestEntry
import app.models.ContentMessage
import app.models.CountHolder
import app.models.CursorPage
import app.models.EmptyHolderTwo
import app.models.FlagWrapper
import app.models.ItemPosition
import app.main.core.models.LikeActionEvent
import app.models.MessageRecord
import app.models.NetworkConfig
import app.models.PageCursor
import app.models.PagedTimestamp
import app.models.TimedCounter
import app.models.TimedIndex
import app.models.UserId
import app.socket.NetworkChecker
import app.socket.SocketListener
import app.socket.SocketLoadMessagesRunnable
import app.socket.SocketReconnectRunnable
import app.ble.scan.ViewUtils
import com.google.gson.Gson
import io.realm.Realm
import me.evtelor.app.EvtelorApplication
import me.evtelor.app.data.network.model.ActionDataPayload
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.data.network.model.ChatSchema
import me.evtelor.app.data.network.model.CursorData
import me.evtelor.app.data.network.model.IndividualThreadResponse
import me.evtelor.app.data.network.model.MessageFragments
import me.evtelor.app.data.network.model.RequestSchema
import me.evtelor.app.data.network.model.WebsocketMessageBody
import me.evtelor.app.data.network.model.WebsocketRequest
import me.evtelor.app.enum_.MessageAction
import me.evtelor.app.views.chat.individualthread.ChatAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * A started, unbound service: onBind returns null, so other code reaches it through start intents,
 * EventBus posts and the one local broadcast action it registers.
 */
class SocketService : Service() {

    // Instead of concrete `get()` call, we provide delegate to get instance of the dependency from injector

    val preferences: SettingsPrefs by inject()

    /**
     * Its nullable database backs insertMessages and the date lookup in handleIncomingMessage. It
     * also stores the paging cursor and reactions.
     */
    val chatRepository: ChatViewModel by inject()

    /**
     * Exposed as a field holding the Lazy while appExecutor delegates to it, so both resolve the
     * same injected instance on first access.
     */
    @JvmField val appExecutors: Lazy<AppExecutors> = inject()

    private val appExecutor : AppExecutors by appExecutors

    @JvmField val dataRepository: Lazy<DataRepository> = inject()

    private val TAG: String = "MessageService"

    @JvmField val logTag: String = TAG

    /**
     * Loaded from the targetUserIdKey preference at the start of each handleThreadResponse. It
     * stays 0 until then.
     */
    @JvmField var currentUserId: Long = 0

    /**
     * Null until connect runs. sendPayload dereferences it with !!, so sending requires a prior
     * connect.
     */
    @JvmField var websocketConnection: WebSocket? = null

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Static accessor for Java-side callers, since appExecutor itself is private.
         */
        @JvmStatic
        fun getAppExecutors(service: SocketService): AppExecutors = service.appExecutor
    }

    /**
     * Created in onCreate and unregistered with !! in onDestroy, so onDestroy relies on onCreate
     * having run.
     */
    private var newMessageReceiver: BroadcastReceiver? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    inner class NewMessageReceiver : BroadcastReceiver() {

        /**
         * Handles SEND_NEW_MESSAGE local broadcasts by logging only. It does not touch the socket.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // Timber.tag applies only to the next log call on this thread, which is why it is
            // repeated before each tagged log.
            Timber.tag(TAG)
            Timber.d("onReceiver ==> ")
        }
    }

    override fun onCreate() {
        super.onCreate()
        newMessageReceiver = NewMessageReceiver()
        // Registration activates every @Subscribe method in this class, and onDestroy must pair it
        // with unregister.
        EventBus.getDefault().register(this)
        val intentFilter = IntentFilter("SEND_NEW_MESSAGE")
        LocalBroadcastManager.getInstance(this).registerReceiver(
            newMessageReceiver!!,
            intentFilter
        )
        Timber.tag(TAG)
        Timber.d("OnCreate ==> " + preferences.prefs.getBoolean(preferences.socketStatusKey, false))
    }


    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG)
        Timber.d("Service Stopped")
        // 1000 is the WebSocket normal-closure code.
        websocketConnection?.close(1000, "Acme Android Client Initiated Close Socket")
        // Removes any pending post of reconnectTask on this handler, so a queued reconnect cannot
        // reopen the socket after the service is destroyed.
        handler.removeCallbacks(reconnectTask)
        // Resets the stored socket status that onCreate and onStartCommand log.
        preferences.setSocketStatus(false)
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(newMessageReceiver!!)
    }

    /**
     * Built during construction, so it runs on the looper of the thread that creates the service.
     */
    @JvmField val handler = Handler()

    /**
     * Gets this service so it can call back into it when it runs.
     */
    @JvmField val reconnectTask: Runnable = SocketReconnectRunnable(this)

    private fun determineAndUpdateConnectionState(intent: Intent?) {
        intent?.let {
            it.getBooleanExtra("shouldLoadThreadList", true)
        }
        // Every start command ends in connect, which replaces any socket already open.
        connect()
    }

    private val random = Random(1000000)

    var webSocketClient: OkHttpClient? = null

    @JvmField var webSocketRequest: Request? = null

    lateinit var webSocketListener: WebSocketListener

    /**
     * Messages and date rows buffered in arrival order by handleIncomingMessage.
     * handleThreadResponse writes the buffer and clears it. The last entry decides whether the
     * next message starts a new day.
     */
    @JvmField val pendingMessages : ArrayList<ChatMessageData> = arrayListOf()

    lateinit var localDB : Realm

    /**
     * Last thread id received through getThreadList.
     */
    @JvmField var initialThreadId : Int = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.tag(TAG)
        Timber.d(
            "onStartCommand ==> " + preferences.prefs.getBoolean(preferences.socketStatusKey, false) + " component name " + EvtelorApplication.currentActivity
        )
        determineAndUpdateConnectionState(intent)
        // With START_NOT_STICKY, the system does not restart the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.tag(TAG)
        Timber.d("***********************Task Removed ***********************")
    }

    /**
     * Order matters. The request is built from a short-lived Realm, the old socket is closed, a
     * fresh client is built, and then the new socket is opened. The Realm instance is closed at
     * the end.
     */
    fun connect() {
        val database = Realm.getDefaultInstance()
        Timber.tag(TAG)
        Timber.d("Before Connection Count " + webSocketClient?.connectionPool?.connectionCount() + "webSocketClient " + webSocketClient + " websocketConnection " + websocketConnection + " size " + websocketConnection?.queueSize())
        webSocketListener = SocketListener(this)
        val builder = Request.Builder()
        builder.url(NetworkConfig.BASE_URL + "im/v1/ws")
        // The access token is sent as a second comma-separated entry in the subprotocol header,
        // after chat-1.
        builder.addHeader("Sec-WebSocket-Protocol", "chat-1," + ViewUtils.getAuthRepository(database).getAccessToken())
        webSocketRequest = builder.build()
        // Starts a normal close of the previous socket before the field is overwritten below.
        websocketConnection?.close(1000, "Acme Android Client Initiated Close Socket")
        val newBuilder = OkHttpClient.Builder()
        // OkHttp pings every 5 seconds. A pong that has not arrived by the next ping fails the
        // socket through the listener.
        newBuilder.pingInterval(5.toLong(), TimeUnit.SECONDS)
        webSocketClient = newBuilder.build()
        // Close idle pooled connections before opening the socket
        webSocketClient?.connectionPool?.evictAll()
        // newWebSocket returns at once and connects in the background. Open, message and failure
        // callbacks arrive on webSocketListener.
        websocketConnection = webSocketClient?.newWebSocket(webSocketRequest!!, webSocketListener)
        Timber.tag(TAG)
        Timber.d("After Connection Count " + webSocketClient?.connectionPool?.connectionCount()  + " size " + websocketConnection?.queueSize())
        database.close()
    }

    /**
     * Writes the whole list through ListCopy in one synchronous Realm transaction. If
     * chatRepository.database is null, nothing is written. threadId is not used here.
     */
    fun insertMessages(list: ArrayList<ChatMessageData>, threadId: Int) {
        chatRepository.database?.let {
            val chatStore = ViewUtils.getChatRepository(it)
            Timber.tag("ChatMessage01")
            Timber.d("Array inserted")
            chatStore.realm.executeTransaction(ListCopy(chatStore, list))
        }
    }

    /**
     * Parses the JSON with Gson and runs each message through handleIncomingMessage with its
     * index. The buffered result is saved and the next cursor is stored for the thread of the
     * first message. For a response with three messages, indexes 0, 1 and 2 are processed, then
     * one insert runs.
     */
    fun handleThreadResponse(s: String?) {
        currentUserId = preferences.prefs.getLong(preferences.targetUserIdKey, 0L)
        val individualThreadResponse: IndividualThreadResponse = Gson().fromJson(s, IndividualThreadResponse::class.java)
        val messages = individualThreadResponse.data.messages
        if (messages != null && messages.size > 0) {
            // Clears the stored cursor for the first message's thread before processing. The real
            // next cursor is written only after the insert below. The !! throws if that message
            // has no thread details.
            chatRepository.updateMessageContent("", messages[0].threadDetails?.id!!)
        }
        // shouldSetTime is false here, so no ContentMessage event is posted and no per-message
        // thread update runs.
        messages?.forEachIndexed { index, messageItem ->
            handleIncomingMessage(messageItem, false, index)
        }

        messages?.let {
            if (it.size > 0) {
                // Everything buffered so far, date rows included, is written in one transaction.
                // The buffer is then cleared even if the database was null and nothing was
                // written.
                insertMessages(pendingMessages, it[0].threadDetails?.id!!)
                pendingMessages.clear()
                chatRepository.updateMessageContent(individualThreadResponse.data.nextCursor, it[0].threadDetails?.id!!)
                val userId = currentUserId
                val threadId = it[0].threadDetails?.id!!
                chatRepository.database?.let { realm ->
                    ViewUtils.getChatRepository(realm).handleDoubleTap(
                        userId,
                        threadId
                    )
                }
            }
        }

    }

    @Subscribe
    fun loadAllFrozenMessages(event : EmptyHolderTwo) {
        val data = CursorData(pageSize = 20)

        val schema = RequestSchema(type = 1, digest = "FROZEN_MESSAGE")

        val request: WebsocketRequest = WebsocketRequest(schema, data, MessageAction.LIST_FROZEN_THREAD.id)
        val x1: String = Gson().toJson(request , WebsocketRequest::class.java)

        if(NetworkChecker.INSTANCE.isNetworkConnected()) {
            sendPayload(x1, false)
        } else {
            EventBus.getDefault().post(FlagWrapper(false))
        }
    }

    @Subscribe
    fun loadAllMessages(e : PageCursor?) {
        val data = CursorData(e?.pageCursor, 20)
        val schema = RequestSchema(type = 1, digest = "LIST_THREADS")

        val request: WebsocketRequest = WebsocketRequest(schema, data, MessageAction.LIST_ACTIVE_THREAD.id)
        val x1: String = Gson().toJson(request , WebsocketRequest::class.java)

        sendPayload(x1, false)

    }

    @Subscribe
    fun getPaginatedMessageList(d : CursorPage) {
        val threadId = d.index
        val pageCursor = d.pageCursor

        val data = CursorData(pageCursor, 20)
        val schema = RequestSchema(type = 1, digest = "LOAD_PAGINATED_MESSAGES", id = threadId)

        val request = WebsocketRequest(schema, data, MessageAction.GET.id)
        val senderData = Gson().toJson(request, WebsocketRequest::class.java)

        sendPayload(senderData, false)
        Timber.d("pagination sender data $senderData")
    }

    @Subscribe
    fun getThreadList(d : TimedIndex) {
        initialThreadId = d.index
        requestInitHistory(initialThreadId, d.timestamp)
        sendMarkAsRead(d.index, d.timestamp)
        Timber.tag("ChatDebug")
        Timber.d("get init event")
    }

    /**
     * Builds a ChatSchema with digest MARK_AS_READ and sends it as action 4. The request is saved
     * to Realm if the send fails.
     */
    private fun sendMarkAsRead(hvt : Int, timeStamp: Long) {
        Timber.d("Send like action initiated")

        val actionDataPayload = ActionDataPayload(false, null, 0, null, 100, "bgh==")

        val requestSchema = ChatSchema("1.0.0", null, 1, "MARK_AS_READ", hvt, timeStamp, 0L, ChatAdapter.MessageType.CONTENT_TEXT_SENDER.value, 0, false)
        val websocketRequest = WebsocketMessageBody(requestSchema, action = 4, actionDataPayload = actionDataPayload)
        val unSend = Gson().toJson(websocketRequest, WebsocketMessageBody::class.java)

        sendPayload(unSend, true)
    }

    /**
     * Sets the message sub-type from two tests: whether the first fragment is text, and whether
     * the logged-in user sent it. It then buffers the message in pendingMessages, preceded by a
     * date row when it starts a new day. It returns early, adding nothing, if the first fragment
     * has no content.
     */
    fun handleIncomingMessage(websocketMessageBody: WebsocketMessageBody, shouldSetTime: Boolean, index: Int) {
        val messageType = ChatAdapter.MessageType.CHAT_DATE_TIME
        websocketMessageBody.fragments = websocketMessageBody.fragments
        // Any first fragment whose type is not 1, and a null or empty fragment list, falls into
        // the GIF branch.
        val isText = websocketMessageBody.fragments?.firstOrNull()?.type == 1
        // Compares the user UID from the auth data in localDB with the message's sourceUserID. A
        // missing profile makes this false, so the message counts as received.
        val isSender = ViewUtils.getAuthRepository(localDB).getUserAuthDetails()?.profile?.userUID == websocketMessageBody.chatItem.sourceUserID
        if (isText) {
            if (isSender) {
                websocketMessageBody.chatItem.messageSubType = ChatAdapter.MessageType.CONTENT_TEXT_SENDER.value
                Timber.d("socket sender message text")
            } else {
                websocketMessageBody.chatItem.messageSubType = ChatAdapter.MessageType.CONTENT_TEXT_RECEIVER.value
                websocketMessageBody.chatItem.reaction
                Timber.d("socket receiver message text")
            }
        } else {
            if (isSender) {
                websocketMessageBody.chatItem.messageSubType = ChatAdapter.MessageType.CONTENT_GIF_SENDER.value
                Timber.d("socket sender message gif " + getCurrentUserId())
            } else {
                websocketMessageBody.chatItem.messageSubType = ChatAdapter.MessageType.CONTENT_GIF_RECEIVER.value
                websocketMessageBody.chatItem.reaction
            }
        }

        // Only for live messages. Posts a ContentMessage and updates the thread row in Realm. The
        // !! calls require thread id, content and timestamp to be present.
        if (shouldSetTime) {
            Timber.tag("SocketService01")
            Timber.d("Mark us unread")
            EventBus.getDefault().post(ContentMessage(websocketMessageBody.threadDetails?.id!!,
                websocketMessageBody.threadDetails?.content!!,
                websocketMessageBody.chatItem.timestamp!!))
            val chatStore = ViewUtils.getChatRepository(localDB)
            val threadDetails = websocketMessageBody.threadDetails!!
            val timestamp = websocketMessageBody.chatItem.timestamp!!
            Timber.d("Update message ")
            chatStore.realm.executeTransaction(ThreadUpdate(chatStore, threadDetails, timestamp))
        }

        // A local copy of the field, read but not reassigned in this method.
        val currentUserId = currentUserId

        val chatItem = websocketMessageBody.chatItem

        val action = websocketMessageBody.action

        val dp = websocketMessageBody.actionDataPayload

        // Copies the fragments into a RealmList so they can be read by position. A null list gives
        // an empty one.
        var msg = RealmList<MessageFragments>().apply {
            websocketMessageBody.fragments?.let { addAll(it) }
        }

        if(chatItem.targetUserID == null || chatItem.targetUserID != currentUserId) {
            msg.firstOrNull()?.type
        } else {
            msg.firstOrNull()?.type
        }

        val fragment = msg.firstOrNull()?.content

        // Only the first fragment's content becomes the stored text. A message without it is not
        // stored.
        val message = fragment?.let {
            ChatMessageData(null, chatItem.timestamp, chatItem.id, chatItem.sourceUserID, chatItem.targetUserID, websocketMessageBody.chatItem.messageSubType, websocketMessageBody.chatItem.reaction, it, null)
        } ?: return

        Timber.d("Size =====> " + pendingMessages.size)
        // With an empty buffer, Realm decides whether a date row is needed. It looks for a stored
        // message in the same conversation (targetID or sourceID equal to this message's targetID)
        // whose timestamp starts with the formatted date. The !! requires chatRepository.database
        // to be non-null.
        if(pendingMessages.size == 0) {
            // Create Date and Time Item
            val b = chatRepository.database?.let { realm ->
                val chatStore = ViewUtils.getChatRepository(realm)
                Timber.tag("ChatMessage01")
                Timber.d("Single val inserted")
                val time = ViewUtils.formatDate(message.timestamp)
                val query = chatStore.realm.where(ChatMessageData::class.java)
                query.beginGroup()
                query.equalTo("targetID", message.targetID)
                query.or()
                query.equalTo("sourceID", message.targetID)
                query.endGroup()
                // Matches only when a stored timestamp string begins with the formatDate output.
                query.beginsWith("timestamp", time)
                val dateMatchQuery = query.findFirst()
                Timber.d("dateMatchQuery $dateMatchQuery time1 ${dateMatchQuery?.timestamp} time2 ${message.timestamp} date : $time ")
                dateMatchQuery == null
            }!!
            Timber.d("availability $b")
            // The date row uses the formatted date as both timestamp and content, has id 0 and the
            // CHAT_DATE_TIME sub-type, and keeps the message's source and target ids.
            if (b) {
                val actualDate = ViewUtils.formatDate(message.timestamp)
                val setTimeMessage = ChatMessageData(
                    null, actualDate, 0,
                    message.sourceID,
                    message.targetID,
                    messageType.value, 0,
                    actualDate, null
                )
                pendingMessages.add(setTimeMessage)
                Timber.d("time added in " + actualDate + " " + message.timestamp)
            }
        } else {
            val b1 = message.timestamp?.substring(0, 10)?.contains(pendingMessages[pendingMessages.size - 1].timestamp.toString())
            Timber.d("Time 1: " + message.timestamp?.substring(0, 10) + " Time 2 " + pendingMessages[pendingMessages.size - 1].timestamp + " condition " +
                    b1!!)
            // Takes the first ten characters of the last buffered timestamp. If they appear in the
            // new message's timestamp, it is the same day and no row is added. The last entry may
            // itself be a date row, whose timestamp is the formatted date.
            val b = pendingMessages[pendingMessages.size - 1].timestamp?.substring(0, 10)?.let { message.timestamp?.contains(it) }
            if (!b!!) {
                val actualDate = ViewUtils.formatDate(message.timestamp)
                val setTimeMessage = ChatMessageData(
                    null, actualDate, 0,
                    message.sourceID,
                    message.targetID,
                    messageType.value, 0,
                    actualDate, null
                )
                // Single Date time added
                if (pendingMessages.find { it.timestamp == actualDate } == null) {
                    // The find stops a second row for a date already present anywhere in this
                    // buffer.
                    pendingMessages.add(setTimeMessage)
                }
                Timber.d("Time added " + actualDate)
            }
        }

        Timber.d("messageToAddInLocal " + message.messageContent)

        // Added after any date row, so each day's row comes before that day's first message.
        pendingMessages.add(message)

    }

    /**
     * When offline, it posts FlagWrapper(false) but still tries the send. OkHttp's send returns
     * false if the socket is closing, closed or failed, or its outgoing queue is full. Only then,
     * and only when asked, is the JSON saved.
     */
    fun sendPayload(payload: String, shouldStoreMessageInDB: Boolean) {
        Timber.tag(TAG)
        Timber.d("Sending Payload " + payload)
        if(NetworkChecker.INSTANCE.isNetworkConnected().not()) EventBus.getDefault().post(FlagWrapper(false))
        val success = websocketConnection!!.send(payload)
        if(success.not() && shouldStoreMessageInDB) {
            storeMeIntoDatabase(payload)
        }

    }

    /**
     * Saves the raw JSON wrapped in a MessageModel through DetailsCopy, on a default Realm
     * instance opened and closed within this call.
     */
    private fun storeMeIntoDatabase(message: String) {
        val messageModel = MessageModel(message)
        val database = Realm.getDefaultInstance()
        database?.let {
            val chatStore = ViewUtils.getChatRepository(it)
            chatStore.realm.executeTransaction(DetailsCopy(chatStore, messageModel))
        }
        database.close()
    }

    fun updateReaction(messageId: Int, reaction: Int) {
        Timber.d("updateReaction")
        // Delegates directly to the repository. No request is sent over the socket.
        chatRepository.updateReaction(messageId, reaction)
    }

    @Subscribe
    fun sendTypingAction(event: UserId) {
        val userID = event.value

        val payload = RequestSchema(type = 4, digest = "TYPING...", target = userID)

        val requestSchema = WebsocketRequest(payload)
        val userTyping = Gson().toJson(requestSchema, WebsocketRequest::class.java)

        Timber.d("typing .. " + userTyping)
        sendPayload(userTyping, false)
    }

    @Subscribe
    fun sendLikeAction(event: LikeActionEvent) {
        val timeStamp = event.timeStamp
        val sync = event.sync
        val reaction = event.reaction
        val messageId = event.messageId

        Timber.d("Send like action initiated")

        val payload = RequestSchema(type = 1, digest = "LIKE_ACTION", target = timeStamp, id = sync)
        val requestSchema = WebsocketRequest(payload, action = 3)
        requestSchema.schema?.reaction = messageId

        Timber.tag(TAG)
        Timber.d("action payload old reaction " + reaction + " " + messageId)
        val like = Gson().toJson(requestSchema, WebsocketRequest::class.java)
        sendPayload(like, true)
    }

    @Subscribe
    fun muteUnMuteMessageThreads(event : BoolIntPair) {
        val templateHVT = event.count
        val mute = event.enabled
        val action : MessageAction = if (mute) MessageAction.MUTE else MessageAction.UNMUTE

        val request = RequestSchema(type = 1, digest = "MUTE_THREAD", id = templateHVT)
        val websocketRequest = WebsocketRequest(request, action = action.id)
        val messageRead = Gson().toJson(websocketRequest, WebsocketRequest::class.java)

        Timber.d("X1: X2 : $messageRead")
        sendPayload(messageRead, true)
    }

    @Subscribe
    fun deleteMessageThreads(event : PagedTimestamp) {
        val request = RequestSchema(type = 1, digest = "DELETE_THREAD", id = event.index)
        val websocketRequest = WebsocketRequest(request, action = MessageAction.DELETE.id)
        val deleteThread = Gson().toJson(websocketRequest, WebsocketRequest::class.java)

        Timber.d("X1: X2 : $deleteThread")
        sendPayload(deleteThread, true)

        val userId = event.timestamp
        appExecutor.diskIO.execute(SocketLoadMessagesRunnable(this, userId))
    }

    @Subscribe
    fun markAsRead(event : TimedCounter) {
        sendMarkAsRead(event.index, event.timestamp)
    }

    @Subscribe
    fun sendMessage(entity : ContentDigestEntry) {

        Timber.tag("SendDebug")
        Timber.d("send message event received")

        val content = entity.content
        val time = entity.timestamp
        val type = entity.version
        val digest = entity.digest

        Timber.tag("SendDebug")
        Timber.d("send message in service")

        Timber.tag(TAG)
        Timber.d("targetUserID " +  time + " source ID ")

        val list = arrayListOf<MessageFragments>().apply {
            add(MessageFragments(type, content, "utf-8"))
        }

        Timber.tag(TAG)
        Timber.d("digest " +  digest)

        val payload = RequestSchema(type = 2, digest = digest, target = time)

        val requestSchema = WebsocketRequest(payload, fragments = list)

        val sendMessage = Gson().toJson(requestSchema, WebsocketRequest::class.java)

        Timber.tag(TAG)
        Timber.d("X1: X2 : $sendMessage")
        sendPayload(sendMessage, true)

    }

    /**
     * Reads from the repository rather than the currentUserId field.
     */
    fun getCurrentUserId() : Long {
        return chatRepository.getLatestId()
    }

    /**
     * Sends a LOAD_INIT_HISTORY ChatSchema as action 5. It is not saved on failure.
     */
    fun requestInitHistory(hvt : Int, timeStamp : Long) {
        Timber.tag("ChatDebug")
        Timber.d("Get init history ")
        val data1 = ActionDataPayload(false, null, 0, null, 15, null)

        val requestSchema = ChatSchema("1.0.0", null, 1, "LOAD_INIT_HISTORY", hvt, timeStamp, 0L, ChatAdapter.MessageType.CONTENT_TEXT_SENDER.value, 0, false)

        val websocketRequest = WebsocketMessageBody(requestSchema, action = 5, actionDataPayload = data1)
        val initHistory = Gson().toJson(websocketRequest, WebsocketMessageBody::class.java)

        sendPayload(initHistory, false)

        Timber.tag(TAG)
        Timber.d("action payload " + initHistory)
        Timber.tag("ChatDebug")
        Timber.d("Event Sent")
    }

    @Subscribe
    fun unSendAction(event: MessageRecord) {

        val timeStamp = event.timestamp
        val count = event.count

        val requestSchema = RequestSchema(type = 1, digest = "UNSEND_ACTION", target = timeStamp, id = count)
        val websocketRequest = WebsocketRequest(requestSchema, action = 2)
        val unSend = Gson().toJson(websocketRequest, WebsocketRequest::class.java)

        if(count == 0) sendPayload(unSend, false) else sendPayload(unSend, true)
        Timber.d("action payload " + unSend)
    }

    @Subscribe
    fun profileNotAvailable(event : ItemPosition) {
        val id = event.position

        val payload = RequestSchema(type = 1, digest = "PROFILE_NOT_AVAILABLE", id = id)

        val requestSchema = WebsocketRequest(payload, action = MessageAction.GET_THREAD_INFO.id)
        val userTyping = Gson().toJson(requestSchema, WebsocketRequest::class.java)

        Timber.d("profile Not available .. " + userTyping)
        sendPayload(userTyping, true)
        EventBus.getDefault().post(CountHolder(id))
        Timber.tag("UpdateThreadID")
        Timber.d("thread id ===> $id")
    }

}
