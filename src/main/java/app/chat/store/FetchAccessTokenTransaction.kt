package app.chat.store

import io.realm.Realm
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchAccessTokenTransaction(
    val tokenRef: Ref.ObjectRef<String?>,
    val repository: UserDetailsRepository
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val userRealm = repository.realm
        // A null from findFirst() and a null evtelorAccessToken both leave tokenRef null, and
        // callers can't tell them apart.
        val userAuthDetails = userRealm.where(UserAuthDetails::class.java).findFirst()?.evtelorAccessToken

        tokenRef.element = userAuthDetails
    }

}
