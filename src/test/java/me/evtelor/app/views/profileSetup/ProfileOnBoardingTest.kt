/*
 * Tests, under Robolectric, the screen a user reaches after sign-up but before the profile set-up.
 * setUp registers the change-password view model in Koin and writes a signed-in user's auth
 * details and profile into the default Realm. The test then builds ProfileOnBoardingActivity,
 * recreates it, and reads its views. It expects the greeting to use the first word of the saved
 * full name and the second label to show the saved e-mail. The set-up button must start
 * ProfileSetupActivity.
 */
package me.evtelor.app.views.profileSetup

import android.app.Application
import android.os.Looper
import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import app.chat.store.UserDetailsRepository
import app.core.AppExecutors
import app.data.repository.AuthRepository
import app.profile.setup.listeners.ChangePasswordViewModel
import io.realm.Realm
import me.evtelor.app.R
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.data.network.model.UserProfileDetails
import me.evtelor.app.data.network.readyClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The screen a signed-up user meets before the set-up: greeting, set-up button, log-out link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileOnBoardingTest {
    @Before
    fun setUp() {
        readyClient()
        // With override = true, this definition replaces any earlier one for the same view model.
        // Its get() resolves the repository's last dependency from what Koin already holds. The
        // factory runs only when a screen asks for the view model.
        loadKoinModules(module(override = true) {
            viewModel { ChangePasswordViewModel(AuthRepository(NetworkBuilder.INSTANCE.apiService, AppExecutors(), get())) }
        })
        // Only the id, e-mail and full name are set; every other profile field stays null.
        val me = UserProfileDetails(7, "ann@example.org", "Ann Lee", null, null, null, null, null, null, null, null, null, null, null)
        // The Realm instance is closed right after the write, so no instance stays open on the
        // test thread.
        Realm.getDefaultInstance().let { UserDetailsRepository(it).saveUserAuthDetails(UserAuthDetails("a", "r", false, me)); it.close() }
    }

    @Test
    fun greetsByFirstNameAndStartsTheSetUp() {
        val screen = Robolectric.buildActivity(ProfileOnBoardingActivity::class.java).setup()
        // Recreated, as on rotation, the screen keeps its one greeting.
        val activity = screen.recreate().get()
        // Recreation leaves fragment work queued on the paused main looper; idling runs it before
        // any view is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A second onboarding fragment added during recreation would make this count 2.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ProfileOnBoardingFragment>().size)
        assertEquals("Hi Ann!", activity.findViewById<TextView>(R.id.label1).text.toString())
        assertEquals("ann@example.org", activity.findViewById<TextView>(R.id.label2).text.toString())
        val logout = activity.findViewById<TextView>(R.id.logoutBtn).text as Spannable
        // This takes the text from the start of the first clickable span to the end, so only the
        // tappable part, with its leading space, must equal the log-out label.
        assertEquals(" Log out", logout.subSequence(logout.getSpanStart(logout.getSpans(0, logout.length, ClickableSpan::class.java)[0]), logout.length).toString())
        activity.findViewById<Button>(R.id.setupButton).performClick()
        // The click is checked only through the intent it queued; Robolectric does not launch the
        // next activity.
        assertEquals(ProfileSetupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
