/*
 * Drives the whole sign-up flow under Robolectric against a backend started once for the class.
 * The welcome screen's sign-up button queues the intent from which SignUpActivity is built. Each
 * of the four steps is then filled in and confirmed while the app bar title is watched. Steps that
 * depend on server checks or on posted work are awaited with waitUntil instead of a single looper
 * idle. The run ends when the app asks to start ProfileOnBoardingActivity with the saved user
 * state set to SETUP_PENDING.
 */
package me.evtelor.app.views.signup

import me.evtelor.app.data.network.waitUntil
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.data.prefs.SettingsPrefs
import me.evtelor.app.AppReset
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.customview.InputFieldWithLoader
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.views.profileSetup.ProfileOnBoardingActivity
import me.evtelor.app.views.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import me.evtelor.app.data.network.startBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.text.method.PasswordTransformationMethod

/** A new user, from the welcome screen through the four sign-up steps, lands in onboarding. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(instrumentedPackages = ["me.evtelor.signupwalk"])
class SignUpWalkTest {
    companion object {
        /**
         * The backend starts once, when the class loads, and is kept for all its tests.
         */
        val backend = startBackend()
    }

    /**
     * JUnit runs AppReset.reset after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = AppReset.reset()


    @Test
    fun aNewUserWalksTheFourStepsAndLandsInOnboarding() {
        readyClient()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.welcomeSignUpButton).performClick()
        // The sign-up activity is built from the exact intent the welcome button queued, so any
        // extras on that intent reach it.
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        val title = activity.findViewById<EvtelorAppBar>(R.id.signUpAppBar).titleView
        // Every field says what it takes, and the country code that opens the picker shows.
        fun hint(field: Int, inner: Int = R.id.userInputField) = activity.findViewById<View>(field).findViewById<TextView>(inner).hint
        // hint reads the hint of a field's inner text view. Most custom fields keep that view
        // under userInputField; the phone field keeps it under phoneNumberField.
        assertFalse(hint(R.id.mobileNoView, R.id.phoneNumberField).isNullOrBlank())
        assertFalse(activity.findViewById<TextView>(R.id.countryCode).text.isBlank())
        assertFalse(hint(R.id.userEmailAddress).isNullOrBlank())

        // Next is awaited rather than asserted, since it turns on only after the e-mail check
        // answers.
        activity.findViewById<InputFieldWithLoader>(R.id.userEmailAddress).content = "nia@mail.example"
        waitUntil("email verified") { activity.findViewById<Button>(R.id.nextButton).isEnabled }
        activity.findViewById<Button>(R.id.nextButton).performClick()
        // Next opens a confirmation dialog, and its OK button is what moves to step 2.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonOK).performClick()
        waitUntil("step 2") { title.text == "2 of 4" }

        assertFalse(hint(R.id.userFullNameField).isNullOrBlank())
        // The name is typed straight into the inner text field.
        activity.findViewById<InputFieldWithoutTitle>(R.id.userFullNameField).getTextField().setText("Nia Walker")
        waitUntil("name valid") { activity.findViewById<Button>(R.id.fullnameNextButton).isEnabled }
        activity.findViewById<Button>(R.id.fullnameNextButton).performClick()
        waitUntil("step 3") { title.text == "3 of 4" }

        // Tapping the date opens a picker dialog. Done accepts its preset date, which has to pass
        // the age check for Next to enable.
        activity.findViewById<TextView>(R.id.userDOB).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneBtn).performClick()
        waitUntil("age valid") { activity.findViewById<Button>(R.id.dobNextButton).isEnabled }
        activity.findViewById<Button>(R.id.dobNextButton).performClick()
        waitUntil("step 4") { title.text == "4 of 4" }

        assertFalse(hint(R.id.usernameView).isNullOrBlank())
        assertFalse(hint(R.id.userPasswordField).isNullOrBlank())
        assertTrue(activity.findViewById<InputFieldWithoutTitle>(R.id.userPasswordField).getTextField().transformationMethod is PasswordTransformationMethod)
        // The password goes in first, and Next is awaited only after the username is set.
        activity.findViewById<InputFieldWithoutTitle>(R.id.userPasswordField).getTextField().setText("secret123")
        activity.findViewById<InputFieldWithLoader>(R.id.usernameView).content = "nia.w"
        waitUntil("username available") { activity.findViewById<Button>(R.id.nextButton).isEnabled }
        activity.findViewById<Button>(R.id.nextButton).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent in the queue, so the wait can check it again
        // on every poll.
        waitUntil("onboarding opened") { app.peekNextStartedActivity()?.component?.className == ProfileOnBoardingActivity::class.java.name }
        // The state is read from the SettingsPrefs that Koin provides.
        assertEquals("SETUP_PENDING", KoinJavaComponent.get(SettingsPrefs::class.java).getUserState())
    }
}
