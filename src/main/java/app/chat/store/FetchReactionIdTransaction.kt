/*
 * Reads the reaction ID of the chat message whose messageID matches, inside a Realm transaction,
 * and hands it back through reactionRef.
 */
package app.chat.store

import io.realm.Realm
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.ChatMessageData

class FetchReactionIdTransaction(
    val repository: ChatRepository,
    val messageId: Int,
    val reactionRef: Ref.ObjectRef<Int?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val chatRealm = repository.realm
        val query = chatRealm.where(ChatMessageData::class.java)
        query.equalTo("messageID", messageId)
        val result = query.findFirst()

        // If no message matches, reactionRef stays null.
        val resultValue = result?.messageReactionID

        reactionRef.element = resultValue
    }
}
