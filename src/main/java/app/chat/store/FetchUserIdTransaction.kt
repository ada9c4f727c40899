package app.chat.store

import io.realm.Realm
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchUserIdTransaction(
    val userIdRef: Ref.LongRef,
    val repository: UserDetailsRepository
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val userRealm = repository.realm
        val details = userRealm.where(UserAuthDetails::class.java).findFirst()

        // The !! throws NullPointerException when findFirst() gives null or profile or userUID is
        // null.
        val result = details?.profile?.userUID!!

        userIdRef.element = result
    }
}
