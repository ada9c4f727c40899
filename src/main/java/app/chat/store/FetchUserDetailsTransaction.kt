package app.chat.store

import io.realm.Realm
import timber.log.Timber
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchUserDetailsTransaction(
    val resultRef: Ref.ObjectRef<UserAuthDetails?>,
    val repository: UserDetailsRepository
) : Realm.Transaction {
    /**
     * The query has no filter, so whatever findFirst() yields for UserAuthDetails, null included,
     * is stored and logged.
     */
    override fun execute(realm: Realm) {
        val userRealm = repository.realm
        val result = userRealm.where(UserAuthDetails::class.java).findFirst()
        resultRef.element = result

        Timber.d("result =============> $result")
    }
}
