package me.evtelor.app.views.profileSetup

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import app.chat.store.UserDetailsRepository
import app.core.AppExecutors
import app.data.prefs.SettingsPrefs
import app.data.repository.AuthRepository
import app.data.repository.RelationshipRepository
import app.data.repository.ServiceHolder
import app.data.repository.UserProfileRepository
import app.editprofile.observers.ProfileEditViewModel
import com.google.gson.JsonParser
import io.realm.Realm
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.data.network.NetworkBuilder
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.data.network.readyClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.Backend
import java.io.File

/** The end of the set-up: the whole profile goes up through the upload chain to the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, instrumentedPackages = ["me.evtelor.upload"])
class ProfileUploadTest {
    companion object {
        val server = Backend()
        val base: String = server.start(0).also { System.setProperty("evtelor.baseUrl", it) }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun photo(name: String): String {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    @Test
    fun finishingTheSetUpUploadsPictureTilesAndDetails() {
        readyClient()
        val signUp = OkHttpClient().newCall(Request.Builder().url(base + "auth/v1/signup")
            .post("""{"username":"ann","password":"secret1","name":"Ann Lee"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val auth = JsonParser.parseString(signUp.body!!.string()).asJsonObject.getAsJsonObject("data")
        Realm.getDefaultInstance().let {
            UserDetailsRepository(it).saveUserAuthDetails(UserAuthDetails(auth["accessToken"].asString, auth["refreshToken"].asString, false, null))
            it.close()
        }
        val api = NetworkBuilder.INSTANCE.apiService
        val executors = AppExecutors()
        val prefs = KoinJavaComponent.get(SettingsPrefs::class.java)
        val vm = ProfileEditViewModel(UserProfileRepository(api, executors), RelationshipRepository(api, executors),
            ServiceHolder(api, executors), prefs, AuthRepository(api, executors, prefs))
        vm.setProfilePictureUri(photo("me.jpg"))
        vm.mediaChoice.value = "taken"
        vm.addMediaTiles(arrayListOf(photo("t1.jpg"), photo("t2.jpg")).mapTo(ArrayList()) {
            MediaDetails(it, false, null, 500, 500, 0, 0, null, false, null, null, null, null, 8188)
        })
        vm.setUserHomeTown("Lisbon"); vm.setWorkPlace("Bakery"); vm.setKnownLanguages("Portuguese"); vm.setUserBio("Baker")
        shadowOf(Looper.getMainLooper()).idle()

        vm.saveProfile(app)
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.uploadStatus.value != 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, vm.uploadStatus.value)
        val me = OkHttpClient().newCall(Request.Builder().url(base + "auth/v1/refresh")
            .header("X-TOKEN", Realm.getDefaultInstance().let { r -> UserDetailsRepository(r).getUserAuthDetails()!!.evtelorRefreshToken.also { r.close() } })
            .post(ByteArray(0).toRequestBody()).build()).execute()
        assertEquals(200, me.code) // the server now holds a profile photo: the set-up is over
        val profile = JsonParser.parseString(me.body!!.string()).asJsonObject.getAsJsonObject("data").getAsJsonObject("profile")
        assertEquals("Lisbon", profile["hometown"].asString)
        assertEquals("Baker", profile["bio"].asString)
        assertTrue(profile.has("profilePhoto"))
    }
}
