package app.chat.store

import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y
import me.evtelor.app.data.network.model.UserAuthDetails
import w.a.a.a_4

class FetchUserDetailsTransaction(
    val resultRef: Ref.ObjectRef<UserAuthDetails?>,
    val repository: UserDetailsRepository
) : y.a {
    /**
     * The query has no filter, so whatever j() yields for UserAuthDetails, null included, is
     * stored and logged.
     */
    override fun a(realm: y) {
        val userRealm = repository.realm
        userRealm.c()
        val result = RealmQuery(userRealm, UserAuthDetails::class.java).j()
        resultRef.element = result

        a_4.c("result =============> $result")
    }
}
