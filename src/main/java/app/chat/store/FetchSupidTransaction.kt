package app.chat.store

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchSupidTransaction(
    val repository: UserDetailsRepository,
    val supidRef: Ref.ObjectRef<String?>
) : y.a {
    override fun a(realm: y) {
        val userRealm = repository.realm
        userRealm.c()
        // A null result, profile or supid all end as a null supidRef.
        val result = RealmQuery(userRealm, UserAuthDetails::class.java).j()?.profile?.supid

        supidRef.element = result
    }
}
