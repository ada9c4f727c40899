package app.chat.store

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.MessageThreadData

/**
 * Loads the message threads sorted by lastActivityAt (newest first) and
 * then re-sorts the results by frozen ascending.
 */
class MessageThreadQueryTransaction(
    val queryRef: Ref.ObjectRef<RealmResults<MessageThreadData>?>,
    val repository: ChatRepository
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val _result = repository.realm
        val m = _result.where(MessageThreadData::class.java).sort("lastActivityAt", Sort.DESCENDING).findAll()
        // The frozen sort runs on m's results, so rows with the same frozen value keep their
        // lastActivityAt order.
        val updateResult = m.sort("frozen", Sort.ASCENDING)
        queryRef.element = updateResult
    }
}
