/*
 * Wraps one Realm for the user's auth details. Each method runs a transaction object on it, and
 * each read returns what that transaction wrote into a fresh Ref holder.
 */
package app.chat.store

import io.realm.Realm
import timber.log.Timber
import kotlin.jvm.internal.Ref
import me.evtelor.app.data.network.model.UserAuthDetails

class UserDetailsRepository(@JvmField val realm: Realm) {

    fun saveUserAuthDetails(details: UserAuthDetails?) {
        Timber.d("Insert user details")
        realm.executeTransaction(SetAccessToken(this, details))
    }

    fun getUserAuthDetails(): UserAuthDetails? {
        // executeTransaction runs on the calling thread before it returns, so element is set by
        // the next line.
        val user = Ref.ObjectRef<UserAuthDetails?>()
        realm.executeTransaction(FetchUserDetailsTransaction(user, this))
        return user.element
    }

    fun getAccessToken(): String? {
        val token = Ref.ObjectRef<String?>()
        realm.executeTransaction(FetchAccessTokenTransaction(token, this))
        return token.element
    }

    fun clearAll() {
        realm.executeTransaction(ClearAllTables(this))
    }
}
