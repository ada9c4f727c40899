/*
 * Covers ImageSliderActivity opened from a profile's photo tile and from a like notification, with
 * users, uploads and likes made over HTTP on the local backend. userWithTiles signs a user up,
 * asks for upload URLs, PUTs a generated JPEG to each URL and registers the uploads. signIn calls
 * readyClient and then puts a user's tokens into the app's Realm session. Tests drive the slider
 * with clicks and raw touch events, use waitUntil where network or image loading runs off the main
 * thread, and check the app bar, the likes, the image matrix and the slider's result.
 */
package me.evtelor.app.views.gallery

import me.evtelor.app.data.network.waitUntil
import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.store.UserDetailsRepository
import app.notification.ui.SingleIconSwipeViewHolder
import com.google.gson.JsonObject
import io.realm.Realm
import me.evtelor.app.AppReset
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.UserAuthDetails
import me.evtelor.app.data.network.readyClient
import me.evtelor.app.views.notification.NotificationListActivity
import me.evtelor.app.views.profile.UserProfileActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import me.evtelor.app.data.network.serverCall
import me.evtelor.app.data.network.startBackend

/** The photo slider, opened from a profile's photo tiles, as the app wires it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, in which NetworkConfig first loads after the stand-in has set the base URL.
@Config(instrumentedPackages = ["me.evtelor.slider"])
class ImageSliderTest {
    companion object {
        val base: String = startBackend().url()
    }

    /**
     * A separate OkHttp client for the direct uploads to the URLs the backend hands out, outside
     * the app's own networking.
     */
    private val client = OkHttpClient()

    @After
    fun tearDown() = AppReset.reset()

    /**
     * Returns only the data object of the sign-up answer, which carries accessToken, refreshToken
     * and profile.uid.
     */
    private fun signUp(name: String) = serverCall("POST", base + "auth/v1/signup", body = """{"username":"$name","password":"secret1","name":"$name"}""").getAsJsonObject("data")

    /** A user with a profile photo and two photo tiles, uploaded as the app does; returns the user's sign-up answer. */
    private fun userWithTiles(name: String): JsonObject {
        val auth = signUp(name)
        val token = auth["accessToken"].asString
        val uid = auth.getAsJsonObject("profile")["uid"].asLong
        // Asks for one profile-photo URL and two tile URLs, named by file.
        val urls = serverCall("POST", base + "media/v1/urls", token, """{"profilePhoto":["p.jpg"],"tiles":["a.jpg","b.jpg"]}""").getAsJsonObject("data")
        // A blank 400×300 RGB image encoded as JPEG with ImageIO, uploaded as every photo.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        // Profile-photo URLs come before tile URLs, so uploaded[0] is the profile photo and
        // uploaded[1] and uploaded[2] are the tiles in order.
        val uploaded = (urls.getAsJsonArray("profilePhoto") + urls.getAsJsonArray("tiles")).map {
            val url = it.asJsonObject["url"].asString
            client.newCall(Request.Builder().url(url).put(jpeg.toRequestBody("image/jpeg".toMediaType()))
                .header("x-amz-meta-uid", uid.toString()).build()).execute().close()
            url
        }
        // Registers the three uploaded URLs in the same roles they were requested for.
        serverCall("POST", base + "media/v1/upload", token, """{"profilePhoto":"${uploaded[0]}","tiles":["${uploaded[1]}","${uploaded[2]}"]}""")
        return auth
    }

    /** The app's session becomes this user's. */
    private fun signIn(auth: JsonObject) {
        readyClient()
        Realm.getDefaultInstance().let {
            // The session takes the access and refresh tokens from the sign-up answer; the other
            // two arguments are false and null.
            UserDetailsRepository(it).saveUserAuthDetails(UserAuthDetails(auth["accessToken"].asString, auth["refreshToken"].asString, false, null))
            it.close()
        }
    }

    /** The shown photo of the slide at position, once loaded and handed to the zoom attacher. */
    private fun photo(slider: ImageSliderActivity, position: Int): ImageView {
        // The slide is found across all fragments' views by a transitionName equal to its
        // position, and single() fails if none or several match.
        val image = { slider.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<ImageView>(R.id.image) }.single { it.transitionName == "$position" } }
        // The lookup runs again on every poll, because the pager creates its fragments as it binds
        // them.
        waitUntil("photo shown") { image().drawable != null && image().scaleType == ImageView.ScaleType.MATRIX }
        return image()
    }


    /**
     * A single-pointer event at x 160 and the given y, timed now on the Robolectric clock; the
     * shared downTime ties the events into one gesture.
     */
    private fun touch(view: View, action: Int, y: Float, downTime: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 160f, y, 0))

    @Test
    fun aTileOpensTheSliderWhoseLikeReachesTheOwnerAndAPullClosesIt() {
        val owner = userWithTiles("owner")
        signIn(signUp("viewer"))
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java,
            Intent().putExtra("userID", owner.getAsJsonObject("profile")["uid"].asLong).putExtra("profile_type", "view_type_1")).setup().get()
        val grid = profile.findViewById<RecyclerView>(R.id.photo_gallery)
        // Polls until position 1, the second tile, has been bound.
        waitUntil("tiles shown") { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.photo).performClick()

        val opened = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ImageSliderActivity::class.java.name, opened.intent.component!!.className)
        val slider = Robolectric.buildActivity(ImageSliderActivity::class.java, opened.intent).setup().get()
        val appBar = slider.findViewById<EvtelorAppBar>(R.id.imageSliderAppBar)
        // Opening the second of two tiles shows "2 of 2", and the pager starts at index 1.
        assertEquals("2 of 2", appBar.titleView.text.toString())
        assertEquals(1, slider.findViewById<ViewPager>(R.id.image_slider_main).currentItem)
        val image = photo(slider, 1)

        // The heart likes the photo: the server tells its owner.
        appBar.popUpMenuIcon.performClick()
        // Polls because the like request runs off the main thread; the model's liked value becomes
        // 2 once it has been applied.
        waitUntil("liked") { slider.models!![1].getIsLiked() == 2 }
        val notes = serverCall("GET", base + "notification/v1", owner["accessToken"].asString).getAsJsonObject("data").getAsJsonArray("items")
        // Exactly one notification reaches the owner, and its type is 3.
        assertEquals(3, notes.single().asJsonObject["type"].asInt)

        // Pulling the photo down moves it through its matrix; far enough, the slider closes and hands back the like.
        val before = Matrix(image.imageMatrix)
        val down = SystemClock.uptimeMillis()
        // The moves are 40 px and then 130 px below the down point at y 200. This pull of 130 px
        // closes the slider, while the 50 px pull in the next test does not.
        touch(image, MotionEvent.ACTION_DOWN, 200f, down)
        touch(image, MotionEvent.ACTION_MOVE, 240f, down)
        touch(image, MotionEvent.ACTION_MOVE, 330f, down)
        assertNotEquals(before, image.imageMatrix)
        touch(image, MotionEvent.ACTION_UP, 330f, down)
        assertTrue(slider.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(slider).resultCode)
        // The result lists the ids of the photos liked in this slider, here only the second
        // tile's.
        assertEquals(arrayListOf(slider.models!![1].getId()), shadowOf(slider).resultIntent.getIntegerArrayListExtra("reactionStatus"))
    }

    @Test
    fun aLikeNotificationOpensItsPhotoWhereATapTogglesTheBarAndAShortPullGoesBack() {
        val owner = userWithTiles("liked")
        // The owner's first tile as the server lists it gives the id to like and the large URL
        // checked below.
        val tile = serverCall("GET", base + "network/v1/profile/${owner.getAsJsonObject("profile")["uid"].asLong}", owner["accessToken"].asString)
            .getAsJsonObject("data").getAsJsonArray("tiles")[0].asJsonObject
        // A new user likes the tile, which creates the owner's like notification.
        serverCall("POST", base + "notification/v1/react/${tile["id"].asInt}", signUp("fan")["accessToken"].asString, "{}")
        signIn(owner)
        val notifications = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val list = notifications.findViewById<RecyclerView>(R.id.notificationListView)
        // Polls until a bound row is a SingleIconSwipeViewHolder, then clicks the image of the
        // first such row.
        waitUntil("like listed") { (0 until (list.adapter?.itemCount ?: 0)).any { list.findViewHolderForAdapterPosition(it) is SingleIconSwipeViewHolder } }
        (0 until list.adapter!!.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? SingleIconSwipeViewHolder }.imageIcon.performClick()

        val opened = shadowOf(notifications).nextStartedActivity
        val slider = Robolectric.buildActivity(ImageSliderActivity::class.java, opened).setup().get()
        val appBar = slider.findViewById<EvtelorAppBar>(R.id.imageSliderAppBar)
        assertEquals("1 of 1", appBar.title)
        assertEquals(View.INVISIBLE, appBar.popUpMenuIcon.visibility) // no heart on one's own photo
        val image = photo(slider, 0)
        // The slider's single model holds the large version of the tile's URL.
        assertEquals(tile.getAsJsonObject("url")["large"].asString, slider.models!!.single().getImageURL())

        // A tap hides the bar; the next shows it, and it hides itself five seconds later.
        val tap = { val down = SystemClock.uptimeMillis(); touch(image, MotionEvent.ACTION_DOWN, 200f, down); touch(image, MotionEvent.ACTION_UP, 200f, down); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) }
        tap()
        assertEquals(View.GONE, appBar.visibility)
        tap()
        assertEquals(View.VISIBLE, appBar.visibility)
        // Five seconds of clock let the bar's delayed auto-hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, appBar.visibility)

        // A pull short of the dismissing distance goes back to where the photo rests.
        val rest = Matrix(image.imageMatrix)
        val down = SystemClock.uptimeMillis()
        touch(image, MotionEvent.ACTION_DOWN, 200f, down)
        touch(image, MotionEvent.ACTION_MOVE, 240f, down)
        touch(image, MotionEvent.ACTION_MOVE, 250f, down)
        // The pull is 50 px, from 200 to 250. After release the photo moves back to its resting
        // matrix within 500 ms, and the slider stays open.
        touch(image, MotionEvent.ACTION_UP, 250f, down)
        assertNotEquals(rest, image.imageMatrix)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(rest, image.imageMatrix)
        assertFalse(slider.isFinishing)
    }
}
