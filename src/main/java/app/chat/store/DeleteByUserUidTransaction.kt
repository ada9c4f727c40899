package app.chat.store

import app.data.realm.model.UserProfile2
import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y

/**
 * Looks up the profile with the given userUID, stores it in detailsRef and
 * deletes it from the realm if it exists.
 */
class DeleteByUserUidTransaction(
    val detailsRef: Ref.ObjectRef<UserProfile2?>,
    val repository: DiscoveryStore,
    val userUid: Long
) : y.a {

    override fun a(realm: y) {
        val storeRealm = repository.realm
        storeRealm.c()
        val query = RealmQuery(storeRealm, UserProfile2::class.java)
        query.g("userUID", userUid)
        val result = query.j()
        // detailsRef is set before the delete, so non-null only signals a match. Realm invalidates
        // a deleted object, so its fields can't be read afterwards.
        detailsRef.element = result
        result?.deleteFromRealm()
    }
}
