/*
 * Runs the friend-request flow between two accounts through UserProfileActivity, using the
 * TwoUsers helpers. The account signed up second sends a request from the first one's profile; the
 * first then logs in, sees the request as received and accepts it. After that, both profiles must
 * show the chat action. The backend starts in a @BeforeClass, readyClient runs before each test,
 * and AppReset clears state after it.
 */
package me.evtelor.app.views.profile

import android.content.Intent
import app.friends.TwoUsers.logInAs
import app.friends.TwoUsers.openProfile
import app.friends.TwoUsers.signUp
import app.friends.TwoUsers.uid
import me.evtelor.app.data.network.waitUntil
import me.evtelor.app.AppReset
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.data.network.startBackend
import me.evtelor.app.enum_.UserRelation
import me.evtelor.app.views.chat.individualthread.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The friend actions on another user's profile, through the app's screen and DI, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(instrumentedPackages = ["me.evtelor.userprofile"])
class UserProfileJobsTest {
    companion object {
        // Before the application starts, so that NetworkConfig first loads after the base URL is set.
        @JvmStatic @BeforeClass
        fun startServer() {
            startBackend()
        }
    }

    @Before
    fun setUp() = readyClient()

    @After
    fun tearDown() = AppReset.reset()

    /** The action button of a friend's profile opens the chat with them. */
    private fun assertChatAction(screen: UserProfileActivity) {
        assertEquals(UserRelation.ALREADY_FRIENDS, screen.relation)
        screen.actionButton.performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The extra is read with default 0, so a missing targetUserId fails against the profile's
        // userId.
        assertEquals(screen.userId, chat.getLongExtra("targetUserId", 0))
    }

    @Test
    fun aRequestAcceptedOnTheProfileGivesBothProfilesTheChatAction() {
        val eve = signUp("eve")
        val fay = signUp("fay")
        // A tap before the relation is known, here on a profile that never loads, is ignored.
        Robolectric.buildActivity(UserProfileActivity::class.java,
            Intent().putExtra("userID", 999_999L).putExtra("profile_type", "view_type_1")).setup().get()
            .actionButton.performClick()
        // Opened as the account signed up second; the later logInAs calls then switch between the
        // two.
        val asked = openProfile(uid(eve))
        assertEquals(UserRelation.NONE, asked.relation)
        asked.actionButton.performClick()
        // The send finishes asynchronously, so the test waits for the relation to change.
        waitUntil("request sent") { asked.relation == UserRelation.FRIEND_REQ_SEND }

        logInAs(eve)
        val asking = openProfile(uid(fay))
        assertEquals(UserRelation.FRIEND_REQ_RECEIVED, asking.relation)
        asking.actionButton.performClick()
        waitUntil("accepted") { asking.relation == UserRelation.ALREADY_FRIENDS }
        // Reopened after acceptance so the relation is read afresh rather than from the screen
        // that accepted.
        assertChatAction(openProfile(uid(fay)))

        logInAs(fay)
        assertChatAction(openProfile(uid(eve)))
    }
}
