package app.chat.store

import io.realm.Realm
import app.data.realm.model.UserProfile2
import kotlin.jvm.internal.Ref

/**
 * Looks up the profile with the given userUID, stores it in detailsRef and
 * deletes it from the realm if it exists.
 */
class DeleteByUserUidTransaction(
    val detailsRef: Ref.ObjectRef<UserProfile2?>,
    val repository: DiscoveryStore,
    val userUid: Long
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val storeRealm = repository.realm
        val query = storeRealm.where(UserProfile2::class.java)
        query.equalTo("userUID", userUid)
        val result = query.findFirst()
        // detailsRef is set before the delete, so non-null only signals a match. Realm invalidates
        // a deleted object, so its fields can't be read afterwards.
        detailsRef.element = result
        result?.deleteFromRealm()
    }
}
