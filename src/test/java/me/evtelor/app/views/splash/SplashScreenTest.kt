/*
 * Checks where SplashScreen sends the user for each saved user state, and that it creates the
 * notification channels. launch writes the state through SettingsPrefs, or writes nothing for
 * null, before building the activity. next reads the intent that the activity queued without
 * launching it. AppReset.reset after each test keeps one test's state from reaching the next.
 */
package me.evtelor.app.views.splash

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.data.prefs.SettingsPrefs
import me.evtelor.app.AppReset
import me.evtelor.app.views.home.MainActivity
import me.evtelor.app.views.profileSetup.ProfileOnBoardingActivity
import me.evtelor.app.views.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher routes on the saved user state. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["me.evtelor.start"])
class SplashScreenTest {

    @After
    fun tearDown() = AppReset.reset()

    private fun launch(state: String?): SplashScreen {
        // A null state skips the write entirely.
        if (state != null) SettingsPrefs(RuntimeEnvironment.getApplication()).setUserState(state)
        return Robolectric.buildActivity(SplashScreen::class.java).setup().get()
    }

    private fun next(splash: SplashScreen): Intent? = shadowOf(splash).nextStartedActivity

    @Test
    fun noStateOrLogoutOpensWelcomeAndCreatesTheChannels() {
        val splash = launch(null)
        assertEquals(WelcomeActivity::class.java.name, next(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
        val manager = splash.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val ids = manager.notificationChannels.map { it.id }.toSet()
        // The channel ids must be exactly these five, with no extras.
        assertEquals(setOf("friend_request", "profile_view", "likes", "messages", "others"), ids)
        assertEquals("/" + 0x7f1201e6, manager.getNotificationChannel("others").sound.path)

        // A second launch in the same test, now with LOGOUT saved, must route the same way.
        val again = launch("LOGOUT")
        assertEquals(WelcomeActivity::class.java.name, next(again)!!.component!!.className)
    }

    @Test
    fun loginOpensHome() {
        val splash = launch("LOGIN")
        assertEquals(MainActivity::class.java.name, next(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun setupPendingOpensOnboardingInAFreshTask() {
        val next = next(launch("SETUP_PENDING"))!!
        assertEquals(ProfileOnBoardingActivity::class.java.name, next.component!!.className)
        // The flag check uses a bitmask, so other flags may be set as well.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun incompleteProfileOpensEditProfile() {
        val splash = launch("INCOMPLETE_PROFILE")
        // Edit profile is started for a result, so it appears in the for-result queue rather than
        // the plain one.
        val forResult = shadowOf(splash).nextStartedActivityForResult
        assertEquals("me.evtelor.app.views.editProfile.EditProfileActivity", forResult.intent.component!!.className)
        assertEquals(1001, forResult.requestCode)
    }

    @Test
    fun unknownStateStaysOnSplash() {
        val splash = launch("SOMETHING_ELSE")
        // No intent is queued, and the activity stays open.
        assertNull(next(splash))
        assertTrue(!splash.isFinishing)
    }
}
