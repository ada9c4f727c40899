/*
 * Signs up a new user through CreateUserResource against the backend the companion starts, then
 * calls the account settings endpoint with the session that sign-up stored. The repository is
 * given the default Realm so the returned session is saved there. The same Realm is read to wait
 * for the token before the second call.
 */
package me.evtelor.app.data.network

import android.app.Application
import app.chat.store.UserDetailsRepository
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AccountSettingsResource
import app.data.repository.AppRepository
import app.data.repository.CreateUserResource
import app.data.repository.SettingsRepository
import io.realm.Realm
import me.evtelor.app.data.network.model.AccountSettings
import me.evtelor.app.data.network.model.UserBasicDetails
import me.evtelor.app.enum_.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-up through the app's own resources against the server stand-in, then a call made with the stored session. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.standin"])
class SignUpJobTest {
    /**
     * Runs when the class is first loaded, which is before the test body calls readyClient.
     */
    companion object {
        val backend = startBackend()
    }

    @Test
    fun aNewUserSignsUpAndTheSessionCarriesTheNextCall() {
        readyClient()
        val executors = AppExecutors()
        val api = NetworkBuilder.INSTANCE.apiService
        val realm = Realm.getDefaultInstance()
        val repository = AppRepository(api, executors, KoinJavaComponent.get(SettingsPrefs::class.java))
        repository.setDatabase(realm)
        val created = settle<Any>(CreateUserResource(repository, UserBasicDetails("zoe", "secret1", "2000-01-01", "Zoe Y"), executors).asLiveData())
        assertEquals(Status.UNPROCESSABLE, created.status) // set-up pending, session saved
        // Waits up to about one second, with 100 checks 10 ms apart, for the token. It stops
        // sleeping once the token is found, and moves on even if it never is.
        repeat(100) { if (UserDetailsRepository(realm).getAccessToken() == null) Thread.sleep(10) }

        val settings = settle<AccountSettings>(AccountSettingsResource(SettingsRepository(api, executors), executors).asLiveData())
        assertEquals(Status.SUCCESS, settings.status)
        assertEquals("zoe", settings.data?.settings?.username)
        realm.close()
    }
}
