package app.chat.store

import kotlin.jvm.internal.Ref
import app.data.realm.y
import me.evtelor.app.data.network.model.UserAuthDetails
import w.a.a.a_4

class UserDetailsRepository(val realm: y) {

    /**
     * A null details is passed through to SetAccessToken unchanged.
     */
    fun saveUserAuthDetails(details: UserAuthDetails?) {
        a_4.c("Insert user details")
        realm.g0(SetAccessToken(this, details))
    }

    /**
     * Each getter gives its transaction an empty Ref slot and returns whatever was written there,
     * or null if nothing was.
     */
    fun getUserAuthDetails(): UserAuthDetails? {
        val user = Ref.ObjectRef<UserAuthDetails?>()
        realm.g0(FetchUserDetailsTransaction(user, this))
        return user.element
    }

    fun getAccessToken(): String? {
        val token = Ref.ObjectRef<String?>()
        realm.g0(FetchAccessTokenTransaction(token, this))
        return token.element
    }

    fun clearAll() {
        realm.g0(ClearAllTables(this))
    }
}
