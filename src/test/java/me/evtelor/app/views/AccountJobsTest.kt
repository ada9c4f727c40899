package me.evtelor.app.views

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.accountsettings.handlers.AccountSettingsViewModel
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AccountSettingsResource
import app.data.repository.AppRepository
import app.data.repository.AuthRepository
import app.data.repository.AvailabilityRepository
import app.data.repository.CreateUserResource
import app.data.repository.SettingsRepository
import app.data.repository.UserRepository
import app.signup.SignUpViewModel
import io.realm.Realm
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithLoader
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.model.AccountSettings
import me.evtelor.app.data.network.model.UserBasicDetails
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.settle
import me.evtelor.app.views.accountsettings.ChangeUsernameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.Backend
import java.time.Duration
import java.time.LocalDate

/** The account jobs through the app's own screens and view models, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.account"])
class AccountJobsTest {
    companion object {
        val backend = Backend().also { System.setProperty("evtelor.baseUrl", it.start(0)) }
    }

    private val executors = AppExecutors()
    private val api get() = NetworkBuilder.INSTANCE.apiService

    /** What the app's DI gives these screens: the view models over the app's repositories. */
    private fun ready(): Realm {
        readyClient()
        loadKoinModules(module(override = true) {
            viewModel { AccountSettingsViewModel(AuthRepository(api, executors, get()), AvailabilityRepository(api, executors), UserRepository(api, executors), SettingsRepository(api, executors)) }
        })
        return Realm.getDefaultInstance()
    }

    private fun signUp(realm: Realm, username: String) {
        val repository = AppRepository(api, executors, KoinJavaComponent.get(SettingsPrefs::class.java))
        repository.setDatabase(realm)
        settle<Any>(CreateUserResource(repository, UserBasicDetails(username, "secret123", "2000-01-01", "Name $username"), executors).asLiveData())
    }

    private fun <F : Fragment> show(fragment: F, args: Bundle): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun changeUsernameRefusesRulesAndTakenNamesThenSavesANewOne() {
        val realm = ready()
        signUp(realm, "taken")
        signUp(realm, "zoe")
        val fragment = show(ChangeUsernameFragment(), Bundle().apply { putString("existingUsername", "zoe") })
        val root = fragment.requireView()
        val field = root.findViewById<InputFieldWithLoader>(R.id.usernameView)
        val hint = root.findViewById<TextView>(R.id.bottomHint)
        val save = root.findViewById<Button>(R.id.usernameChangeButton)

        field.content = "1234"
        waitUntil("rule shown") { hint.visibility == View.VISIBLE && hint.text == "Username cannot contain only numbers!" }
        assertFalse(save.isEnabled)

        field.content = "taken"
        waitUntil("taken refused") { hint.text == fragment.getString(R.string.username_error) }
        assertFalse(save.isEnabled)

        field.content = "zoe.new"
        waitUntil("available") { save.isEnabled }
        save.performClick()
        waitUntil("success dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == fragment.getString(R.string.change_username_success_title)
        }
        val settings = settle<AccountSettings>(AccountSettingsResource(SettingsRepository(api, executors), executors).asLiveData())
        assertEquals("zoe.new", settings.data?.settings?.username)
        realm.close()
    }

    @Test
    fun signUpRulesAgeNameContactAndTheAvailableUsername() {
        val realm = ready()
        val vm = SignUpViewModel(AppRepository(api, executors, KoinJavaComponent.get(SettingsPrefs::class.java)), AvailabilityRepository(api, executors))
        val turned14 = LocalDate.now().minusYears(14)
        vm.setDateOfBirth(turned14.year, turned14.monthValue, turned14.dayOfMonth)
        assertTrue(vm.ageValid.value!!)
        val tomorrow14 = turned14.plusDays(1)
        vm.setDateOfBirth(tomorrow14.year, tomorrow14.monthValue, tomorrow14.dayOfMonth)
        assertFalse(vm.ageValid.value!!)
        assertEquals("${tomorrow14.year}-%02d-%02d".format(tomorrow14.monthValue, tomorrow14.dayOfMonth), vm.formattedServerDate.value)

        vm.setFullName("A")
        assertEquals("Full name must be at least 2 characters long!", vm.fullNameError.value)
        vm.setFullName("Al")
        assertTrue(vm.fullNameValid.value!!)

        // A mobile number alone is a valid contact; an email must pass its own check.
        vm.setPhoneNumber("5550100123")
        assertTrue(vm.contactValid.value!!)
        vm.setEmail("not-an-email")
        assertFalse(vm.contactValid.value!!)

        // The last step's form needs the password, name, age and a username the server accepted.
        vm.setDateOfBirth(turned14.year, turned14.monthValue, turned14.dayOfMonth)
        vm.password.value = "secret123"
        vm.validateForm()
        assertFalse(vm.formValid.value!!)
        vm.setUsernameAvailable(true)
        assertTrue(vm.formValid.value!!)
        vm.setUsernameAvailable(false)
        assertFalse(vm.formValid.value!!)
        vm.onCleared()
        realm.close()
    }
}
