package app.chat.store

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchAccessTokenTransaction(
    val tokenRef: Ref.ObjectRef<String?>,
    val repository: UserDetailsRepository
) : y.a {
    override fun a(realm: y) {
        val userRealm = repository.realm
        userRealm.c()
        // A null from j() and a null evtelorAccessToken both leave tokenRef null, and callers can't
        // tell them apart.
        val userAuthDetails = RealmQuery(userRealm, UserAuthDetails::class.java).j()?.evtelorAccessToken

        tokenRef.element = userAuthDetails
    }

}
