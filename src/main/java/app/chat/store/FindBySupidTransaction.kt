/*
 * Finds the first stored UserProfile2 whose supid equals the given value and hands it back through
 * detailsRef, which stays null if none matches.
 */
package app.chat.store

import io.realm.Realm
import app.data.realm.model.UserProfile2
import kotlin.jvm.internal.Ref

class FindBySupidTransaction(
    val detailsRef: Ref.ObjectRef<UserProfile2?>,
    val repository: DiscoveryStore,
    val supid: String
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val storeRealm = repository.realm
        val query = storeRealm.where(UserProfile2::class.java)
        query.equalTo("supid", supid)
        detailsRef.element = query.findFirst()
    }
}
