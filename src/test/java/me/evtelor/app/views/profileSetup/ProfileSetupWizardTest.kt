/*
 * Walks the four-step profile set-up inside ProfileSetupActivity against an HTTP backend, then
 * checks what that backend stored. setUp registers a ProfileEditViewModel shared by the steps, and
 * step() reads whichever step fragment the navigation host in profileSetUpContainer currently
 * shows. The main test first signs up over plain OkHttp and saves the returned tokens in Realm. It
 * then feeds each step its input, sometimes by calling onActivityResult directly with files that
 * photo() writes. Finally it refreshes the session to read the saved profile back. The second test
 * jumps to the tile step through navigation actions and checks the six-tile limit.
 */
package me.evtelor.app.views.profileSetup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.AuthRepository
import app.data.repository.RelationshipRepository
import app.data.repository.ServiceHolder
import app.data.repository.UserProfileRepository
import app.editprofile.observers.ProfileEditViewModel
import me.evtelor.app.R
import me.evtelor.app.customview.InputFieldWithoutTitle
import me.evtelor.app.customview.ProfileEditField
import me.evtelor.app.data.local.MediaDetails
import app.core.AppExecutors
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.readyClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import app.chat.store.UserDetailsRepository
import me.evtelor.app.data.network.model.UserAuthDetails
import com.google.gson.JsonParser
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import me.evtelor.app.data.network.startBackend

/** The four set-up steps, from picture to tiles, as a new user walks them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.setup"])
class ProfileSetupWizardTest {
    /**
     * The backend is started once for the class and shared by both tests.
     */
    companion object {
        val server = startBackend()
    }

    /**
     * The application gives the cache directory for test photos and is where the welcome popup is
     * looked up.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.hashCode()
        readyClient()
        // Each view model gets fresh repositories over the one API service; Koin fills the
        // remaining two parameters through get().
        loadKoinModules(module(override = true) {
            viewModel {
                val api = NetworkBuilder.INSTANCE.apiService
                val executors = AppExecutors()
                ProfileEditViewModel(UserProfileRepository(api, executors), RelationshipRepository(api, executors),
                    ServiceHolder(api, executors), get(), AuthRepository(api, executors, get()))
            }
        })
    }

    /**
     * This runs everything queued on the main looper, so posted navigation and view updates land
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Writes a square JPEG of the given side (400 by default) into the cache directory and returns
     * its path; reusing a name overwrites the file.
     */
    private fun photo(name: String, side: Int = 400): String {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /**
     * The child fragment manager of the NavHostFragment holds the destination being shown, so
     * index 0 is the current step.
     */
    private fun ProfileSetupActivity.step() =
        (supportFragmentManager.findFragmentById(R.id.profileSetUpContainer) as NavHostFragment).childFragmentManager.fragments[0]

    @Test
    fun aNewUserWalksTheFourStepsAndLandsHomeWithTheProfileOnTheServer() {
        val http = OkHttpClient()
        // post returns the status code paired with the reply's data object. A token, when given,
        // goes in the X-TOKEN header, which the refresh call at the end uses.
        fun post(path: String, body: String, token: String? = null) = http.newCall(Request.Builder().url(server.url() + path)
            .apply { if (token != null) header("X-TOKEN", token) }.post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().let { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
        // The sign-up sends only username, password and name. Its data object carries the access
        // and refresh tokens saved next.
        val auth = post("auth/v1/signup", """{"username":"ann","password":"secret1","name":"Ann Lee"}""").second
        Realm.getDefaultInstance().let {
            // Only the two tokens are saved here; the profile is null, unlike in the onboarding
            // test.
            UserDetailsRepository(it).saveUserAuthDetails(UserAuthDetails(auth["accessToken"].asString, auth["refreshToken"].asString, false, null))
            it.close()
        }
        val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get()
        idle()
        // Step 1: Next waits for a picture from the camera or the gallery.
        val picture = activity.step() as ProfilePictureFragment
        assertFalse(activity.findViewById<Button>(R.id.profilePictureNextButton).isEnabled)
        // The result is handed to the fragment directly instead of opening a picker. It uses
        // request code 5003, the photo path under profileImageData, and source set to taken.
        picture.onActivityResult(5003, Activity.RESULT_OK, Intent().putExtra("profileImageData", photo("me.jpg")).putExtra("source", "taken"))
        idle()
        assertTrue(activity.findViewById<Button>(R.id.profilePictureNextButton).isEnabled)
        activity.findViewById<Button>(R.id.profilePictureNextButton).performClick()
        idle()

        // Step 2: Next needs at least three of the six fields.
        assertTrue(activity.step() is ProfileInfoFragment)
        val next = activity.findViewById<Button>(R.id.infoNextButton)
        // The hint is checked while the field is still empty.
        assertFalse(activity.findViewById<ProfileEditField>(R.id.setUpUserProfileHome).editText.hint.isNullOrBlank())
        activity.findViewById<ProfileEditField>(R.id.setUpUserProfileHome).setContent("Lisbon")
        activity.findViewById<ProfileEditField>(R.id.setUpUserProfileWork).setContent("Bakery")
        idle()
        // With two fields filled, the form is still one short of three.
        assertFalse(next.isEnabled)
        activity.findViewById<ProfileEditField>(R.id.setUpUserProfileLang).setContent("Portuguese")
        idle()
        assertTrue(next.isEnabled)
        next.performClick()
        idle()

        // Step 3: the bio, longer than a name, then the tiles.
        assertTrue(activity.step() is ProfileBioFragment)
        // "Baker by day, " is 14 characters; nine copies make 126, cut to 120. The server must
        // return this text unchanged at the end.
        val bio = "Baker by day, ".repeat(9).take(120)
        activity.findViewById<InputFieldWithoutTitle>(R.id.userFullNameField).setContent(bio)
        idle()
        // apply asserts the button is enabled and then passes it on to be clicked.
        activity.findViewById<Button>(R.id.bioNextButton).apply { assertTrue(isEnabled) }.performClick()
        idle()

        // Step 4: two tiles from the gallery show in the grid; the first, below 360 pixels, is not uploaded.
        val tiles = activity.step() as PhotoTilesFragment
        // Both entries claim 400 by 400 in their own fields, although the first file is only 300
        // pixels square.
        val picked = arrayListOf(photo("t1.jpg", 300), photo("t2.jpg")).map {
            MediaDetails(it, false, null, 400, 400, 0, 0, null, false, null, null, null, null, 8188)
        }
        // The request code is 5001. The list is wrapped in an ArrayList so the Serializable
        // overload of putExtra applies.
        tiles.onActivityResult(5001, Activity.RESULT_OK, Intent().putExtra("Sent", ArrayList(picked)))
        idle()
        // Both tiles are counted, including the small one that is not uploaded.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.photoGallery).adapter!!.itemCount)
        val title = activity.findViewById<me.evtelor.app.customview.EvtelorAppBar>(R.id.setUpProfileAppBar).titleView
        assertEquals("4 of 4", title.text.toString())
        // Back, tapped faster than the bar animates, stops at the first step.
        repeat(4) { activity.onBackPressed() }
        assertEquals("1 of 4", title.text.toString())
        // Three direct nextStep calls return to step 4 without the buttons; idling then settles
        // the navigation.
        repeat(3) { activity.nextStep() }
        idle()

        // Finishing uploads everything; the welcome popup's button opens home.
        activity.onOptionMenuClick()
        // Finishing is triggered above by calling the app bar's menu handler directly. This loop
        // then waits up to roughly 20 seconds (1000 rounds of idling plus 20 ms) for the welcome
        // popup, because idling once may not be enough for the uploads to answer. After the popup
        // appears, the remaining rounds do nothing.
        repeat(1000) { if (shadowOf(app).latestPopupWindow == null) { idle(); Thread.sleep(20) } }
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.completeOnBoarding).performClick()
        assertEquals("me.evtelor.app.views.home.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // The refresh token is read back from Realm; refreshing with it returns the stored profile
        // in its data.
        val refresh = post("auth/v1/refresh", "", Realm.getDefaultInstance().let { r -> UserDetailsRepository(r).getUserAuthDetails()!!.evtelorRefreshToken })
        assertEquals(200, refresh.first) // the server now holds a profile photo: the set-up is over
        // The hometown from step 2 and the bio from step 3 must both come back from the server.
        val profile = refresh.second.getAsJsonObject("profile")
        assertEquals("Lisbon", profile["hometown"].asString)
        assertEquals(bio, profile["bio"].asString)
        assertTrue(profile.has("profilePhoto"))
    }

    @Test
    fun theSeventhTileIsRefused() {
        // No user is signed up here. This test only needs the tile step's local behaviour.
        val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get()
        idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.profileSetUpContainer) as NavHostFragment).navController
        nav.navigate(R.id.action_move_to_profile_info); idle()
        nav.navigate(R.id.action_move_to_bio); idle()
        nav.navigate(R.id.action_move_to_photo_tiles); idle()
        val tiles = activity.step() as PhotoTilesFragment
        // Six full-size tiles fill the grid.
        val six = (1..6).map { MediaDetails(photo("s$it.jpg"), false, null, 400, 400, 0, 0, null, false, null, null, null, null, 8188) }
        tiles.onActivityResult(5001, Activity.RESULT_OK, Intent().putExtra("Sent", ArrayList(six)))
        idle()
        // With six tiles, the add button is dimmed to 0.2 alpha but still takes clicks. The click
        // opens a dialog, and the list stays at six.
        activity.findViewById<ImageButton>(R.id.addTileImageButton).apply { assertEquals(0.2f, alpha) }.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(6, tiles.viewModel.mediaTiles.value!!.size)
    }
}
