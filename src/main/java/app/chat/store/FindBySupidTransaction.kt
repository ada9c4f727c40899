package app.chat.store

import app.data.realm.model.UserProfile2
import io.realm.RealmQuery
import kotlin.jvm.internal.Ref
import app.data.realm.y

class FindBySupidTransaction(
    val detailsRef: Ref.ObjectRef<UserProfile2?>,
    val repository: DiscoveryStore,
    val supid: String
) : y.a {

    override fun a(realm: y) {
        val storeRealm = repository.realm
        storeRealm.c()
        val query = RealmQuery(storeRealm, UserProfile2::class.java)
        // The field is named by the string "supid". detailsRef stays null when no profile matches.
        query.h("supid", supid)
        detailsRef.element = query.j()
    }
}
