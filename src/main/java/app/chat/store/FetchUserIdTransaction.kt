package app.chat.store

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchUserIdTransaction(
    val userIdRef: Ref.LongRef,
    val repository: UserDetailsRepository
) : y.a {
    override fun a(realm: y) {
        val userRealm = repository.realm
        userRealm.c()
        val details = RealmQuery(userRealm, UserAuthDetails::class.java).j()

        // The !! throws NullPointerException when j() gives null or profile or userUID is null.
        val result = details?.profile?.userUID!!

        userIdRef.element = result
    }
}
