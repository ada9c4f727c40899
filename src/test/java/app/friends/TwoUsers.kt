/*
 * Helpers that the friends tests share. signUp creates a user through CreateUserResource and
 * returns a detached copy of the session saved in Realm. logInAs replaces the saved session with
 * the given user. addTile uploads a tile with the user's token, and openProfile builds the profile
 * screen and waits for it to load. Each Realm instance opened here is closed within the same call.
 */
package app.friends

import me.evtelor.app.data.network.waitUntil
import android.content.Intent
import android.os.Looper
import app.chat.store.DeleteUserDetails
import app.chat.store.UserDetailsRepository
import app.data.repository.AppRepository
import app.data.repository.CreateUserResource
import io.realm.Realm
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.data.network.model.UserBasicDetails
import me.evtelor.app.data.network.model.UserProfileDetails
import me.evtelor.app.data.network.uploadPhoto
import me.evtelor.app.data.network.settle
import me.evtelor.app.views.profile.UserProfileActivity
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Users of the app against the server stand-in: each signs up through the app's own calls. */
object TwoUsers {
    fun signUp(name: String): UserAuthDetails {
        // The Realm instance is handed to the repository for the sign-up and closed once the saved
        // session has been read.
        val realm = Realm.getDefaultInstance()
        val repository = KoinJavaComponent.get(AppRepository::class.java).apply { setDatabase(realm) }
        // settle waits for the resource's result before the method goes on; the name is used both
        // as the user name and inside the full name.
        settle<Any>(CreateUserResource(repository, UserBasicDetails(name, "secret123", "2000-01-01", "Name $name", null), repository.appExecutors).asLiveData())
        // The app saves the new session on its disk thread after the call's result: wait for that thread.
        CountDownLatch(1).apply { repository.appExecutors.diskIO.execute(::countDown) }.await()
        // A copy: the store keeps the object itself, which the next sign-up's 422 rewrites in place.
        val saved = UserDetailsRepository(realm).getUserAuthDetails()!!.also { realm.close() }
        // Only the two tokens and the uid are copied into a new object, so later writes to the
        // stored object do not change what callers hold.
        return UserAuthDetails(saved.evtelorAccessToken, saved.evtelorRefreshToken, false, UserProfileDetails().apply { userUID = saved.profile!!.userUID })
    }

    /** The saved session becomes this user's, as the app's login saves it. */
    fun logInAs(user: UserAuthDetails) = Realm.getDefaultInstance().let { it.executeTransaction(DeleteUserDetails(UserDetailsRepository(it), user)); it.close() }

    /**
     * signUp always builds the profile, so the non-null assertion holds for users made there.
     */
    fun uid(user: UserAuthDetails) = user.profile!!.userUID

    /** A photo tile for the user, put on the server by hand (uploading is the profile set-up's job). */
    fun addTile(base: String, user: UserAuthDetails) = uploadPhoto(base, user.evtelorAccessToken!!, "${uid(user)}", "tiles")

    /** Another user's profile as the friends list opens it, once loaded. */
    fun openProfile(userId: Long): UserProfileActivity {
        // The extras are set the way the friends list sets them when it opens a profile.
        val intent = Intent().putExtra("userID", userId).putExtra("profile_type", "view_type_1")
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        // Returns only once the view model holds a profile, so callers can read relation and the
        // gallery at once.
        waitUntil("profile shown") { screen.viewModel.getProfile() != null }
        return screen
    }

}
