package app.chat.store

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y
import me.evtelor.app.data.network.model.ChatMessageData

class FetchReactionIdTransaction(
    val repository: ChatRepository,
    val messageId: Int,
    val reactionRef: Ref.ObjectRef<Int?>
) : y.a {
    override fun a(realm: y) {
        val chatRealm = repository.realm
        chatRealm.c()
        val query = RealmQuery(chatRealm, ChatMessageData::class.java)
        // The field is named by the string "messageID". If the ChatMessageData field is renamed,
        // this filter breaks.
        query.f("messageID", messageId)
        val result = query.j()

        // A missing message and a message with no reaction ID both give null.
        val resultValue = result?.messageReactionID

        reactionRef.element = resultValue
    }
}
