/*
 * Checks how EvtelorApplication reacts to app-wide signals: a connectivity broadcast while
 * offline, and EmptyMarker, EmptyMarkerTwo and EmptyHolderFive posted on the default EventBus.
 * Most tests start WelcomeActivity so there is a current screen to show a dialog on. They then
 * idle the main looper so the handler's posted work runs, and read the newest dialog's views by
 * id. The OK button's click is followed to the activity it starts, and the test reads that
 * activity's class and flags.
 */
package me.evtelor.app

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import app.data.prefs.SettingsPrefs
import app.models.EmptyHolderFive
import app.models.EmptyMarker
import app.models.EmptyMarkerTwo
import me.evtelor.app.views.profileSetup.ProfileOnBoardingActivity
import me.evtelor.app.views.welcome.WelcomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The application's app-wide event handlers. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["me.evtelor.start"])
class EvtelorApplicationTest {

    /**
     * The config names no application class, so the manifest's EvtelorApplication is the one
     * running, and the cast depends on that.
     */
    private val app = RuntimeEnvironment.getApplication() as EvtelorApplication

    @After
    fun tearDown() = AppReset.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads from whichever dialog was shown last, so it must be called after the idle that shows
     * the dialog.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun offlineBroadcastShowsTheNoInternetAlertOnTheCurrentScreen() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities, with no transport, make the active network count as offline before
        // the broadcast is sent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(app.getString(R.string.no_internet_banner_error), dialogText(R.id.errorButton).text.toString())
    }

    @Test
    fun forcedLogoutSignsOutAndOkLeadsToWelcome() {
        val prefs = SettingsPrefs(app)
        // The test starts signed in, so the LOGOUT check shows that the event changed the stored
        // state.
        prefs.setUserState("LOGIN")
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        EventBus.getDefault().post(EmptyMarker())
        idle()
        assertEquals("LOGOUT", prefs.userState)
        assertEquals(app.getString(R.string.access_denied_title), dialogText(R.id.title).text.toString())
        dialogText(R.id.dialogButtonOK).performClick()
        // Welcome is started from the application context, which Android allows only with
        // NEW_TASK; the mask checks that one flag among any others that are set.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun incompleteProfileOkOpensEditProfile() {
        val screen = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        EventBus.getDefault().post(EmptyMarkerTwo())
        idle()
        assertEquals(app.getString(R.string.profile_not_completed), dialogText(R.id.title).text.toString())
        // This start is read from the screen's shadow, not the application's.
        dialogText(R.id.dialogButtonOK).performClick()
        assertEquals("me.evtelor.app.views.editProfile.EditProfileActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun setupPendingOpensOnboardingInAFreshTask() {
        // No screen and no idle here: the start is recorded on the application during post itself.
        EventBus.getDefault().post(EmptyHolderFive())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ProfileOnBoardingActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
