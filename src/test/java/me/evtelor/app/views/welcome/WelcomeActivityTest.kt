/*
 * Checks that each of the welcome screen's two buttons queues its activity, log-in first and then
 * sign-up. Each assertion takes its intent off Robolectric's started-activity queue, so the second
 * one sees only the second click.
 */
package me.evtelor.app.views.welcome

import android.widget.Button
import me.evtelor.app.R
import me.evtelor.app.views.login.LoginActivity
import me.evtelor.app.views.signup.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welcome screen is the way into log-in and sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelcomeActivityTest {

    @Test
    fun opensLoginAndSignUp() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.welcomeLoginButton).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        welcome.findViewById<Button>(R.id.welcomeSignUpButton).performClick()
        assertEquals(SignUpActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }
}
