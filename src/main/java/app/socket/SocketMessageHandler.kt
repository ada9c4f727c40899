/*
 * Parses one websocket text frame and routes it by schema.type. Type 1 deletes or re-reacts an
 * existing message, type 2 stores an incoming chat message, type 3 dispatches on schema.digest for
 * thread and history responses, and type 4 reports a typing status. The handler is a Runnable and
 * keeps no state of its own: it reads from and calls back into the SocketService it was built
 * with, including chatRepository, localDB, pendingMessages and currentUserId. Results reach the
 * rest of the app through EventBus posts, and also through a MessageLoadTask scheduled one second
 * later when MessageActivity is the current activity. All store changes go through Realm
 * transactions that run synchronously on the calling thread.
 */
package app.socket

import app.chat.store.DeleteThread
import app.chat.store.FetchReactionIdTransaction
import app.chat.store.InsertMessage
import app.chat.store.LogDeleteResult
import app.chat.store.RealmCopy
import app.chat.store.ToggleMuted
import app.chat.store.TypingIndicatorUpdate
import app.chat.store.UpdateMessageDigest
import app.models.FlaggedTimestamp
import app.models.SocketResponse
import app.models.Placeholder
import app.client.core.util.chatStore
import com.google.gson.Gson
import me.evtelor.app.EvtelorApplication
import me.evtelor.app.data.network.model.ChatMessageData
import me.evtelor.app.data.network.model.WebsocketMessageBody
import me.evtelor.app.enum_.ChatReaction
import me.evtelor.app.service.SocketService
import me.evtelor.app.views.chat.messagelist.MessageActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * text is the whole raw frame. It is parsed again in several branches, by JSONObject and by Gson,
 * rather than shared as one parsed object.
 */
internal class SocketMessageHandler(
    private val socketService: SocketService,
    private val text: String
) : Runnable {
    override fun run() {

        // Parsing happens outside the try, so malformed JSON throws out of run.
        val jsonObject = JSONObject(text)
        try {
            // A non-200 code posts a Placeholder event and ends processing. A missing or
            // non-integer code is only logged, and processing then goes on as if the frame were
            // valid.
            if (jsonObject.getInt("code") != 200) {
                EventBus.getDefault().post(Placeholder())
                return
            }
        } catch (e: JSONException) {
            Timber.tag(socketService.logTag)
            Timber.d(" ERROR : " + e.localizedMessage)

        }
        // A missing schema or type throws out of run. Type values other than 1 to 4 are ignored.
        when (jsonObject.getJSONObject("schema").getInt("type")) {
            1 -> {
                // Action on an existing message: 2 deletes it, 3 updates its reaction
                val action = JSONObject(text).getInt("action")

                // Action values other than 2 and 3 have no effect.
                when (action) {
                    2 -> {
                        val id =
                            jsonObject.getJSONObject("schema").getInt("id")
                        // The id is passed as updateMessage's reaction argument, so any nonzero id
                        // deletes the stored message with that messageID. An id of 0 takes the
                        // digest path with a null digest instead.
                        socketService.chatRepository.updateMessage(
                            id,
                            null
                        )

                        val currentActivity = EvtelorApplication.currentActivity
                        if (currentActivity != null && currentActivity is MessageActivity) {
                            // A new Timer runs MessageLoadTask after 1000 ms, and only while
                            // MessageActivity is the current activity.
                            Timer().schedule(
                                MessageLoadTask(socketService),
                                1000
                            )

                        }
                    }

                    3 -> {
                        val youLiked = ChatReaction.YOU_LIKED
                        val friendLiked =
                            ChatReaction.FRIEND_LIKED
                        val none =
                            ChatReaction.NONE
                        val bothLiked =
                            ChatReaction.BOTH_LIKED

                        // This shadows the outer jsonObject with a fresh parse of the same text.
                        val jsonObject = JSONObject(text)

                        val id =
                            jsonObject.getJSONObject("schema").getInt("id")

                        // like stays null when the repository has no database. In that case none
                        // of the transitions below match.
                        var like: Int? = null

                        socketService.chatRepository
                            .database?.let {

                                val repo = it.chatStore()
                                Timber.d("Chat update reaction $id")
                                var query = Ref.ObjectRef<Int?>()

                                // The transaction stores the message's current reaction in the
                                // ObjectRef, which is read as soon as the call returns.
                                repo.realm.executeTransaction(FetchReactionIdTransaction(repo, id, query))
                                like = query.element
                            }

                        // Transitions run from the stored value like to the new value. Incoming 0
                        // turns BOTH_LIKED into YOU_LIKED and FRIEND_LIKED into NONE. Incoming 1
                        // turns NONE into FRIEND_LIKED and YOU_LIKED into BOTH_LIKED. Every other
                        // pair leaves the message as it is; for example, reaction 1 while like is
                        // already FRIEND_LIKED changes nothing.
                        when (jsonObject.getJSONObject("schema").getInt("reaction")) {
                            0 -> when (like) {
                                bothLiked.value -> socketService.updateReaction(id, youLiked.value)
                                friendLiked.value -> socketService.updateReaction(id, none.value)
                            }
                            1 -> when (like) {
                                none.value -> socketService.updateReaction(id, friendLiked.value)
                                youLiked.value -> socketService.updateReaction(
                                    id,
                                    bothLiked.value
                                )
                            }

                        }

                        val currentActivity = EvtelorApplication.currentActivity
                        if (currentActivity != null && currentActivity is MessageActivity) {
                            Timer().schedule(
                                MessageLoadTask(socketService),
                                1000
                            )

                        }


                    }
                }

            }
            2 -> {
                val responseModel = Gson().fromJson(
                    text,
                    WebsocketMessageBody::class.java
                )

                // The message is stamped with the current user as its target before
                // handleIncomingMessage sees it.
                responseModel.chatItem.targetUserID = socketService.getCurrentUserId()

                socketService.handleIncomingMessage(responseModel, true, 0)

                // Pending messages are inserted under the thread's id only when threadDetails is
                // present. The list is cleared further down in either case.
                responseModel.threadDetails?.let { temp ->

                    socketService.insertMessages(
                        socketService.pendingMessages,
                        temp.id
                    )

                }

                val sourceUserId = responseModel.chatItem.sourceUserID
                socketService.chatRepository.database?.let {
                    val repo = it.chatStore()
                    // The sender's typing flag is set to false in the store, and the
                    // FlaggedTimestamp posted below carries false for the same sender. Type 4
                    // posts true.
                    repo.realm.executeTransaction(TypingIndicatorUpdate(repo, sourceUserId, false))
                }

                socketService.pendingMessages.clear()

                EventBus.getDefault().post(
                    FlaggedTimestamp(
                        responseModel.chatItem.sourceUserID,
                        false
                    )
                )
            }
            3 -> {
                val digest =
                    jsonObject.getJSONObject("schema").getString("digest")
                when (digest) {
                    "LOAD_INIT_HISTORY" -> {
                        // first time load >>
                        val preferences = socketService.preferences
                        // The current user id is reloaded from preferences, defaulting to 0,
                        // before it is used in the queries.
                        socketService.currentUserId =
                            preferences.prefs.getLong(preferences.targetUserIdKey, 0L)
                        val userId = socketService.currentUserId
                        socketService.chatRepository.database?.let {
                            val repo = it.chatStore()
                            Timber.d("Delete All Message")
                            val query = repo.realm.where(ChatMessageData::class.java)
                            query.beginGroup()
                            query.equalTo("targetID", userId)
                            query.or()
                            query.equalTo("sourceID", userId)
                            query.endGroup()
                            val messages = query.findAll()
                            // This query is identical to the one above and exists only so that its
                            // count can be logged.
                            val countQuery = repo.realm.where(ChatMessageData::class.java)
                            countQuery.beginGroup()
                            countQuery.equalTo("targetID", userId)
                            countQuery.or()
                            countQuery.equalTo("sourceID", userId)
                            countQuery.endGroup()
                            Timber.d("Count " + countQuery.count() + " targetUserID " + userId)
                            // The matched results are handed to LogDeleteResult inside one
                            // transaction. Only after that does handleThreadResponse parse the
                            // frame.
                            repo.realm.executeTransaction(LogDeleteResult(messages))
                        }
                        socketService.handleThreadResponse(text)
                    }
                    "LOAD_PAGINATED_MESSAGES" -> {
                        socketService.handleThreadResponse(text)
                    }
                    "MUTE_THREAD" -> {
                        val responseModel = Gson().fromJson(
                            text,
                            WebsocketMessageBody::class.java
                        )
                        // The mute is toggled only for a 200 response, on the thread identified by
                        // chatItem.id.
                        if (responseModel.code == 200) {
                            val repo = socketService.localDB.chatStore()
                            val id = responseModel.chatItem.id
                            repo.realm.executeTransaction(ToggleMuted(repo, id))
                        }
                    }
                    "FROZEN_MESSAGE" -> {
                        val responseModel = Gson().fromJson(
                            text,
                            WebsocketMessageBody::class.java
                        )
                        Timber.tag(socketService.logTag)
                        Timber.d("Message posted")
                        // The payload data is copied into the store only when both the payload and
                        // its data are present. The SocketResponse is posted either way, with true
                        // here and false in LIST_THREADS.
                        responseModel.actionDataPayload?.data?.let { data ->
                            val repo = socketService.localDB.chatStore()
                            repo.realm.executeTransaction(RealmCopy(repo, data))
                        }
                        EventBus.getDefault().post(SocketResponse(responseModel, true))
                    }
                    "LIST_THREADS" -> {
                        val responseModel = Gson().fromJson(
                            text,
                            WebsocketMessageBody::class.java
                        )
                        Timber.tag(socketService.logTag)
                        Timber.d("Message posted ${responseModel.actionDataPayload?.haveFriends}")
                        responseModel.actionDataPayload?.data?.let { data ->
                            val repo = socketService.localDB.chatStore()
                            repo.realm.executeTransaction(RealmCopy(repo, data))
                        }
                        EventBus.getDefault().post(SocketResponse(responseModel, false))
                    }
                    "DELETE_THREAD" -> {
                        val responseModel = Gson().fromJson(
                            text,
                            WebsocketMessageBody::class.java
                        )
                        if (responseModel.code == 200) {
                            val repo = socketService.localDB.chatStore()
                            val id = responseModel.chatItem.id
                            repo.realm.executeTransaction(DeleteThread(repo, id))
                        }
                    }
                    "PROFILE_NOT_AVAILABLE" -> {
                        // Both returns leave run entirely when the payload or its data is missing.
                        val payload = Gson().fromJson(
                            text,
                            WebsocketMessageBody::class.java
                        ).actionDataPayload ?: return
                        val data = payload.data ?: return
                        Timber.tag(socketService.logTag)
                        Timber.d("it.size ${data.size}")
                        if (data.size > 0) {
                            Timber.tag(socketService.logTag)
                            Timber.d("Message added")
                            val repo = socketService.localDB.chatStore()
                            // Only the first element is inserted, and the !! throws if that
                            // element is null.
                            repo.realm.executeTransaction(InsertMessage(repo, data[0]!!))
                        }
                    }
                    else -> {
                        val responseModel = Gson().fromJson(
                            text,
                            WebsocketMessageBody::class.java
                        )
                        // Any digest not listed above is treated as an update to an existing
                        // message: its digest, id and timestamp go to UpdateMessageDigest. A null
                        // digest throws here.
                        val messageDigest = responseModel.chatItem.digest!!
                        val id = responseModel.chatItem.id
                        val timestamp = responseModel.chatItem.timestamp
                        Timber.d("updateResponseMessage")
                        socketService.chatRepository.database?.let {
                            val repo = it.chatStore()
                            Timber.d("Chat update message $messageDigest")
                            repo.realm.executeTransaction(
                                UpdateMessageDigest(repo, messageDigest, id, timestamp)
                            )
                        }
                    }
                }
            }
            4 -> {
                Timber.d("typing status received")
                // The source user id is read as a Long straight from the raw JSON rather than
                // through Gson.
                EventBus.getDefault().post(
                    FlaggedTimestamp(
                        JSONObject(text).getJSONObject("schema").getLong("src"),
                        true
                    )
                )
            }
        }
    }
}
