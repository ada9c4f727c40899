/*
 * Keeps the local chat store in step with chat events, through methods that each take the store
 * from the inherited database and make their writes inside Realm transactions carried out by store
 * helper classes. executeTransaction runs synchronously, so anything a transaction writes is
 * committed, and any Ref it fills is set, before the next statement runs. When database is null,
 * the write methods do nothing and getThreadDigest returns null, but getLatestId throws.
 * ChatViewModel and the ConversationRepository alias add no behaviour, so every caller runs the
 * same code.
 */
package app.data.repository

import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.ui.DatabaseHolder
import app.chat.store.ChatMessageDelete
import app.chat.store.ChatMessageSave
import app.chat.store.DeleteIfPresent
import app.chat.store.FetchUserIdTransaction
import app.chat.store.InsertThreadDigest
import app.chat.store.ReactionUpdate
import app.data.realm.model.MessageModel
import app.data.realm.model.ThreadPage
import app.data.prefs.SettingsPrefs
import app.client.core.util.chatStore
import app.client.core.util.userStore
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.NetworkService
import me.evtelor.app.data.network.model.BasicChatData
import me.evtelor.app.data.network.model.ChatMessageData
import timber.log.Timber

open class MessageThreadRepository(
    @JvmField val networkService: NetworkService,
    @JvmField var appExecutors: AppExecutors,
    @JvmField val sharedPref: SettingsPrefs
) : DatabaseHolder() {

    @JvmField val chatLiveData = MutableLiveData<BasicChatData>()

    fun insertMessage(localChatData: ChatMessageData, target: Int) {
        database?.let {

            val repo = it.chatStore()

            Timber.tag("ChatMessage01")
            Timber.d("Single val inserted")
            // The message is saved first, so handleDoubleTap only runs after the save has been
            // committed.
            repo.realm.executeTransaction(ChatMessageSave(localChatData, repo))
            // The follow-up call is made only when the message has a targetID, and that targetID
            // is passed with the caller's target value.
            localChatData.targetID?.let { repo.handleDoubleTap(it, target) }


        }
    }

    // If reaction is 0 then match digest, otherwise match message id
    fun updateMessage(reaction: Int, digest: String?) {
        database?.let {

            val repo = it.chatStore()

            // With reaction 0, a MessageModel is also removed in its own transaction: the first
            // one whose messageContent contains the digest. For example, updateMessage(0, "abc")
            // drops the first model whose content contains "abc", then deletes the ChatMessageData
            // whose digest is "abc". updateMessage(57, null) deletes only the ChatMessageData with
            // messageID 57.
            val query = if (reaction == 0) {
                val query2 = repo.realm.where(ChatMessageData::class.java)
                    .equalTo("digest", digest)
                // This is null when no stored message has this digest; the MessageModel
                // removal below still runs.
                val itemToDelete = query2.findFirst()

                digest?.let { item ->

                    val query3 =
                        repo.realm.where(MessageModel::class.java)
                            .contains("messageContent", item)
                    repo.realm.executeTransaction(DeleteIfPresent(query3.findFirst()))

                }


                itemToDelete
            } else {

                val query2 = repo.realm.where(ChatMessageData::class.java)
                    .equalTo("messageID", reaction)
                query2.findFirst()
            }

            // When nothing matches, nothing further is deleted. A match is deleted together with
            // its targetID, which is passed to the delete helper.
            if (query != null) {
                repo.realm.executeTransaction(ChatMessageDelete(query, repo, query.targetID))
            }

        }
    }

    /**
     * Returns the nextPageCursor of the ThreadPage stored for threadId. It returns null when there
     * is no such page or no database.
     */
    fun getThreadDigest(threadId: Int): String? {
        var cursor: String? = null
        database?.let {

            val repo = it.chatStore()

            val query2 = repo.realm.where(ThreadPage::class.java)
                .equalTo("threadID", threadId)
            val item = query2.findFirst()
            cursor = item?.nextPageCursor

        }
        return cursor

    }

    fun getLatestId(): Long {
        var i: Long? = null
        database?.let {

            val repo = it.userStore()
            // The transaction writes the id into this LongRef, and the value is read back once
            // executeTransaction returns.
            var count = Ref.LongRef()

            repo.realm.executeTransaction(FetchUserIdTransaction(count, repo))
            i = count.element

        }
        // When database is null, i is never set, so the !! throws a NullPointerException.
        return i!!

    }

    fun updateMessageContent(digest: String, threadId: Int) {
        database?.let {

            val repo = it.chatStore()
            // InsertThreadDigest receives the thread id and the digest, and writes them in one
            // transaction.
            repo.realm.executeTransaction(InsertThreadDigest(threadId, digest, repo))

        }
    }

    fun updateReaction(messageId: Int, reaction: Int) {
        database?.let {

            val repo = it.chatStore()
            Timber.d("Chat update reaction $messageId action $reaction")
            repo.realm.executeTransaction(ReactionUpdate(repo, messageId, reaction))

        }
    }
}

/** The same repository under the name that the message list and SocketService use. */
class ChatViewModel(networkService: NetworkService, appExecutors: AppExecutors, sharedPref: SettingsPrefs) :
    MessageThreadRepository(networkService, appExecutors, sharedPref)

typealias ConversationRepository = ChatViewModel
