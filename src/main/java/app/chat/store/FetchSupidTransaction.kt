/*
 * Reads the supid from the profile of the first stored UserAuthDetails and passes it out through
 * supidRef.
 */
package app.chat.store

import io.realm.Realm
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.UserAuthDetails

class FetchSupidTransaction(
    val repository: UserDetailsRepository,
    val supidRef: Ref.ObjectRef<String?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val userRealm = repository.realm
        // The result is null when there is no row, profile or supid.
        val result = userRealm.where(UserAuthDetails::class.java).findFirst()?.profile?.supid

        supidRef.element = result
    }
}
