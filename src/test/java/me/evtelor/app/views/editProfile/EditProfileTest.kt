/*
 * Runs the edit-profile flow end to end under Robolectric against the local backend from
 * startBackend, which the companion object starts once per class. signIn creates a user on that
 * backend, fills in the profile and stores the session in Realm. editScreen builds
 * EditProfileActivity and waits until the server's profile shows in the form. Tests then edit
 * fields, press SAVE or back, and check the dialogs, the activity results, the stored preferences
 * and the profile the server returns. AppReset.reset runs after every test so that one user's
 * state does not leak into the next.
 */
package me.evtelor.app.views.editProfile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.chat.store.UserDetailsRepository
import app.data.prefs.SettingsPrefs
import com.google.gson.Gson
import io.realm.Realm
import me.evtelor.app.AppReset
import me.evtelor.app.R
import me.evtelor.app.customview.ProfileBioView
import me.evtelor.app.customview.ProfileEditField
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.data.network.serverCall
import me.evtelor.app.data.network.signUpWithPhoto
import me.evtelor.app.data.network.startBackend
import me.evtelor.app.views.profile.UserProfileActivity
import me.evtelor.app.views.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Editing one's own profile, through the app's screens and DI, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(instrumentedPackages = ["me.evtelor.editprofile"])
class EditProfileTest {
    /**
     * In a companion object, so one backend and base URL serve every test in the class.
     */
    companion object {
        val server = startBackend()
        val base: String = server.url()
    }

    @After
    fun tearDown() = AppReset.reset()

    /**
     * Drains the main looper and checks the condition up to 1000 times with 10 ms sleeps, giving
     * background network work about ten seconds to post its results before the test fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        fail("not reached")
    }

    /** A signed-in user whose profile has three about fields, a relationship and a bio, and [photo] its picture. */
    private fun signIn(username: String, photo: Boolean = false): UserAuthDetails {
        val signUp = """{"username":"$username","password":"secret1","name":"Bo Lund"}"""
        // A photo sign-up goes through signUpWithPhoto; otherwise the auth details come from the
        // data member of a plain sign-up POST.
        val data = if (photo) signUpWithPhoto(base, signUp) else serverCall("POST", base + "auth/v1/signup", body = signUp)["data"]
        val auth = Gson().fromJson(data, UserAuthDetails::class.java)
        // Sets hometown, work and languages as the three about fields, plus a relationship and a
        // bio, so the save check starts from a complete profile.
        serverCall("PUT", base + "profile/v1/me", auth.evtelorAccessToken, """{"hometown":"Oslo","work":"Bakery","languages":"Norwegian","relationshipPreference":"Single","bio":"Baker"}""")
        // clearAll leaves this user's session as the only one stored, and the Realm instance is
        // closed once it has been saved.
        Realm.getDefaultInstance().let { UserDetailsRepository(it).run { clearAll(); saveUserAuthDetails(auth) }; it.close() }
        return auth
    }

    private fun editScreen(intent: Intent = Intent()): EditProfileActivity {
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        shadowOf(edit).setIsTaskRoot(false)
        // Hometown reading "Oslo" shows that the server's profile has been loaded into the form.
        idleUntil { field(edit, R.id.userProfileHome).content == "Oslo" }
        return edit
    }

    private fun field(edit: Activity, id: Int) = edit.findViewById<ProfileEditField>(id)

    /** A profile picture as the crop screen hands it back. */
    private fun pickPicture(edit: EditProfileActivity) {
        // 256 bytes counting up from 0. Only the file's path is handed on.
        val picture = File(edit.cacheDir, "me.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        (edit.supportFragmentManager.fragments[0] as EditProfileFragment)
            .onActivityResult(5003, Activity.RESULT_OK, Intent().putExtra("profileImageData", picture.path).putExtra("source", "chosen"))
    }

    @Test
    fun changedFieldsAreSavedAndTheOwnProfileShowsThem() {
        val auth = signIn("bo", photo = true)
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra("profile_type", "view_type_2")).setup().get()
        val bio = profile.findViewById<TextView>(R.id.bio)
        idleUntil { bio.text.toString() == "Baker" }
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.bioInterestContainer).visibility)
        // The fab starts the editor for a result, and its intent is reused to build
        // EditProfileActivity the way the profile launched it.
        profile.findViewById<View>(R.id.fab).performClick()
        val started = shadowOf(profile).nextStartedActivityForResult
        val edit = editScreen(started.intent)

        // The picture the profile has; a new bio, the relationship cleared by its close icon; SAVE.
        edit.findViewById<ProfileBioView>(R.id.bioQuote).setContent("Bread baker")
        field(edit, R.id.relationshipView).findViewById<View>(R.id.closeIcon).performClick()
        edit.findViewById<View>(R.id.menuOptionText).performClick()
        idleUntil { edit.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Hands the edit result back to the profile, which then shows the new bio once it has
        // reloaded.
        shadowOf(profile).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idleUntil { bio.text.toString() == "Bread baker" }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.bioInterestContainer).visibility)
        // The check uses the access token of the session now stored in Realm, not the one from
        // sign-up.
        val session = Realm.getDefaultInstance().let { realm -> UserDetailsRepository(realm).getUserAuthDetails()!!.also { realm.close() } }
        val saved = serverCall("GET", base + "network/v1/profile/${auth.profile!!.userUID}", session.evtelorAccessToken)["data"].asJsonObject["profile"].asJsonObject
        assertEquals("Bread baker", saved["bio"].asString)
        // A cleared field is left out of the stored profile rather than stored empty.
        assertFalse(saved.has("relationshipPreference"))
    }

    @Test
    fun saveStopsOnABadLinkAMissingPictureOrFewerThanThreeFields() {
        signIn("cy")
        val edit = editScreen()
        // Each SAVE press that fails shows a dialog, whose subtitle names the first check that
        // failed.
        fun saveSays(): String {
            edit.findViewById<View>(R.id.menuOptionText).performClick()
            return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.subtitle).text.toString()
        }
        field(edit, R.id.userProfileLink).setContent("not a link")
        assertEquals(edit.getString(R.string.invalid_url_error_msg), saveSays())
        // With the link emptied the link check passes, and the next failure is the missing photo.
        field(edit, R.id.userProfileLink).setContent("")
        assertEquals("Please choose a profile photo", saveSays())
        pickPicture(edit)
        // With work and languages emptied only hometown is left, fewer than the three about fields
        // needed.
        field(edit, R.id.userProfileWork).setContent("")
        field(edit, R.id.userProfileLang).setContent("")
        assertEquals(edit.getString(R.string.insufficient_content_error_msg), saveSays())
        // Drains the looper so that any finish posted by the refused save would have run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(edit.isFinishing)
    }

    @Test
    fun backOnAnIncompleteProfileLogsOutToTheWelcomeScreen() {
        signIn("di")
        val prefs = SettingsPrefs(RuntimeEnvironment.getApplication())
        // Back on a profile marked INCOMPLETE_PROFILE asks for confirmation, and NO in that dialog
        // logs out.
        prefs.setUserState("INCOMPLETE_PROFILE")
        val edit = editScreen()
        edit.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonNO).performClick()
        // Polls until WelcomeActivity has been started; by then the user state has become LOGOUT.
        idleUntil { shadowOf(edit).nextStartedActivity?.component?.className == WelcomeActivity::class.java.name }
        assertEquals("LOGOUT", prefs.userState)
    }
}
