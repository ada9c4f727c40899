/*
 * Drives the camera, gallery, photo preview and video viewer activities under Robolectric with
 * native graphics. Each activity is launched with the intent extras its callers use, and the tests
 * check which activities it starts, the results it sets and the files it writes. setUp starts Koin
 * with a MediaListViewModel factory, grants camera and storage permissions and clears the shared
 * CameraActivity.selectedMedia, and tearDown stops Koin so the next setUp can start it again.
 * Helpers build CameraActivity, fill MediaStore with real files, tap grid cells and send
 * multi-pointer touch events. Tests idle the main looper so that posted work has run before they
 * assert.
 */
package me.evtelor.app.views.camera

import me.evtelor.app.views.chat.individualthread.ChatGalleryActivity
import me.evtelor.app.views.chat.individualthread.VideoViewerActivity
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.camera.callbacks.MediaListViewModel
import com.google.android.exoplayer2.Player
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.data.network.waitUntil
import me.evtelor.app.utils.imageview.TransformationImageView
import me.evtelor.app.views.imagecrop.ImageCropActivity
import me.evtelor.app.views.imagepreview.ImagePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Camera, gallery and preview screens, started the way the set-up wizard and the chat start them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class CameraAndGalleryTest {
    /**
     * The Robolectric application is the Context for every intent, for Koin's androidContext and
     * for the cache directory where test files are written.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Koin has to be running before any activity is built, because the activities resolve
        // MediaListViewModel through it.
        startKoin {
            androidContext(app)
            modules(module { viewModel { MediaListViewModel(androidContext()) } })
        }
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // selectedMedia lives on CameraActivity rather than on an instance, so a selection left by
        // an earlier test would otherwise carry into this one.
        CameraActivity.selectedMedia = null
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs every main-looper task that is due now without moving the clock; delayed work needs
     * idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * destination chooses the mode CameraActivity opens in, and limit is passed as selectionLimit.
     * setup() takes the activity through create, start, resume and visible, and the idle
     * afterwards lets posted start-up work finish before the test touches any views.
     */
    private fun start(destination: String, limit: Int = 1): CameraActivity {
        val intent = Intent(app, CameraActivity::class.java)
            .putExtra("destination", destination).putExtra("selectionLimit", limit)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun profileCameraTakesARealPhotoOfThePreviewSizeAndOpensTheCrop() {
        val activity = start("CAMERA")
        val preview = activity.findViewById<androidx.camera.view.PreviewView>(R.id.viewFinder)
        activity.findViewById<android.view.View>(R.id.cameraCaptureButton).performClick()
        idle()
        // Takes the most recent startActivityForResult call off the shadow's queue, so each check
        // sees only what this click started.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(2001, crop.requestCode)
        assertTrue(crop.intent.getBooleanExtra("isFromCamera", false))
        val photo = BitmapFactory.decodeFile(crop.intent.getStringExtra("captureImagePath"))
        // Under native graphics the capture is a real bitmap, so its size can be compared with the
        // PreviewView's on-screen size.
        assertEquals(preview.width, photo.width)
        assertEquals(preview.height, photo.height)
    }

    @Test
    fun fullScreenCameraPhotoGoesToThePreviewForTiles() {
        val activity = start("FULL_SCREEN_CAMERA")
        activity.findViewById<android.view.View>(R.id.cameraCaptureButton).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePreviewActivity::class.java.name, next.intent.component!!.className)
        assertEquals(5006, next.requestCode)
        assertEquals(1, next.intent.getIntExtra("mode", -1))
        assertTrue(File(next.intent.getStringExtra("imagePath")!!).length() > 0)
    }

    @Test
    fun chatCameraTapTakesAPhotoForThePreviewAndForwardsItsResult() {
        val activity = start("CHAT_CAMERA")
        val button = activity.findViewById<com.iammert.library.cameravideobuttonlib.CameraVideoButton>(R.id.cameraCaptureButton)
        // DOWN at 0 ms and UP at 50 ms make a press far shorter than the long-press timeout, so
        // the button treats it as a tap and takes a photo instead of recording.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("mode", -1))
        // FLAG_ACTIVITY_FORWARD_RESULT sends the preview's result on to whoever started the camera
        // rather than back to CameraActivity.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(BitmapFactory.decodeFile(next.getStringExtra("imagePath")).width > 0)
    }

    @Test
    fun chatCameraHoldRecordsAVideoThatTheViewerPlaysForAsLong() {
        val activity = start("CHAT_CAMERA")
        val button = activity.findViewById<com.iammert.library.cameravideobuttonlib.CameraVideoButton>(R.id.cameraCaptureButton)
        // down comes from the Robolectric clock, the same clock that idleFor below advances and
        // that the button's long-press timing reads.
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Recording starts once the press is long and lasts until release, on the device clock (which
        // the hold tooltip's fade-out moves on too).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 2000L))
        val up = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10f, 10f, 0))
        var video: Intent? = null
        // Recording ends asynchronously, so the test polls for the viewer intent. The lambda saves
        // it in video because nextStartedActivity removes it from the queue.
        waitUntil("the viewer opens") { video = shadowOf(activity).nextStartedActivity; video != null }
        val viewer = Robolectric.buildActivity(VideoViewerActivity::class.java, video).setup().get()
        waitUntil("the video is ready") { viewer.videoPlayer.playbackState == Player.STATE_READY }
        // Recording runs from the long-press point to release. With up − down = timeout + 2000 ms,
        // the expected duration is 2000 ms, matched within 100 ms.
        assertEquals((up - down - ViewConfiguration.getLongPressTimeout()).toFloat(), viewer.videoPlayer.duration.toFloat(), 100f)
    }

    /**
     * Photos in MediaStore, written as real files of the given sizes, then [videos] video files:
     * 5 s of silent MP3 frames (MPEG-1 layer III, 128 kbit/s, 417 bytes each), whose format
     * ExoPlayer finds by their content.
     */
    private fun mediaStoreWith(vararg sizes: Int, videos: Int = 0): List<String> {
        // Each photo is a square JPEG of size × size at quality 90, named by its index. Video
        // paths are appended after all the photos, so photos take indices 0 until sizes.size and
        // videos follow them.
        val paths = sizes.mapIndexed { i, size ->
            val file = File(app.cacheDir, "gallery_$i.jpg")
            file.outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.path
        } + (0 until videos).map { File(app.cacheDir, "clip_$it.mp4").apply { writeBytes(ByteArray(417 * 200) { i -> byteArrayOf(-1, -5, -112, 0).getOrElse(i % 417) { 0 } }) }.path }
        // The provider answers every query with one row per path, whatever the URI, selection or
        // sort. Only the columns named in the projection are filled. Registering it under
        // MediaStore.AUTHORITY makes the gallery's MediaStore queries land here.
        val provider = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
                val cursor = MatrixCursor(projection)
                paths.forEachIndexed { i, path ->
                    cursor.addRow(projection!!.map {
                        when (it) {
                            MediaStore.Images.Media.DATA -> path
                            // Videos sit at indices past sizes, so getOrElse gives them 0;
                            // mediaStoreWith(800, videos = 1) yields 800 for row 0 and 0 for row
                            // 1.
                            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT -> sizes.getOrElse(i) { 0 }
                            // The MIME type follows the file ending. Any column not matched here
                            // reads as 0.
                            MediaStore.MediaColumns.MIME_TYPE -> if (path.endsWith(".mp4")) "video/mp4" else "image/jpeg"
                            else -> 0
                        }
                    }.toTypedArray())
                }
                return cursor
            }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
        return paths
    }

    private fun tap(activity: Activity, position: Int) {
        val grid = activity.findViewById<RecyclerView>(R.id.galleryView)
        // Measuring the grid and laying it out at 1080×1920 makes it bind view holders for the
        // visible positions. findViewHolderForAdapterPosition needs those holders, and the !!
        // throws if the position has none.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun choosingTwoGalleryPhotosReturnsBoth() {
        val paths = mediaStoreWith(800, 900)
        val activity = start("MULTISELECT_GALLERY", 2)
        // In multi-select mode the app bar carries the choose-photo title.
        assertEquals(activity.getString(R.string.choose_photo_title), activity.findViewById<EvtelorAppBar>(R.id.customAppbar).title)
        tap(activity, 0)
        tap(activity, 1)
        // The app bar's option-menu callback is what confirms the selection and finishes with the
        // result.
        activity.findViewById<EvtelorAppBar>(R.id.customAppbar).listener.onOptionMenuClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val sent = shadowOf(activity).resultIntent.getSerializableExtra("Sent") as ArrayList<MediaDetails>
        // The returned paths follow the tap order 0 then 1, which is also the MediaStore row
        // order.
        assertEquals(paths, sent.map { it.localImageURI })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theChatGalleryOpensAPhotoInThePreviewAndAVideoInTheViewerThatPlaysAndWhoseButtonMutesIt() {
        val paths = mediaStoreWith(800, videos = 1)
        val gallery = Robolectric.buildActivity(ChatGalleryActivity::class.java).setup().get()
        // Two items: the one photo and the one video written above.
        assertEquals(2, gallery.findViewById<RecyclerView>(R.id.galleryViewAll).adapter!!.itemCount)
        gallery.onItemClicked(0)
        val preview = shadowOf(gallery).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(paths[0], preview.getStringExtra("imagePath"))
        gallery.onItemClicked(1)
        val video = shadowOf(gallery).nextStartedActivity
        assertEquals(paths[1], video.getStringExtra("videoPath"))

        val viewer = Robolectric.buildActivity(VideoViewerActivity::class.java, video).setup().get()
        // The player's media item URI is the plain file path taken from the intent's videoPath.
        assertEquals(paths[1], viewer.videoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Its play button starts it, and its position moves.
        viewer.playerView.findViewById<View>(R.id.exo_play).performClick()
        // Polls because ExoPlayer prepares and advances playback on its own threads.
        waitUntil("playing") { viewer.videoPlayer.currentPosition > 0 }
        viewer.playerView.findViewById<View>(R.id.audioStatusBtn).performClick()
        // The audio button mutes the player, which shows as volume 0.
        assertEquals(0f, viewer.videoPlayer.volume)
    }

    @Test
    fun theGalleryStopsAtTheLimitAndRefusesSmallPhotos() {
        // Two photos of at least 800 px and one of 200 px, which the gallery refuses as too small.
        mediaStoreWith(800, 900, 200)
        val activity = start("MULTISELECT_GALLERY", 1)
        tap(activity, 0)
        tap(activity, 1)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val fragment = activity.supportFragmentManager.fragments.first() as ImageGalleryFragment
        assertEquals(1, fragment.selectedMedia.size)
        // Dismissing the first dialog means the isShowing check after the third tap can only pass
        // for a newly shown dialog.
        ShadowDialog.getLatestDialog().dismiss()
        tap(activity, 2)
        assertEquals(1, fragment.selectedMedia.size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun previewDoneReturnsTheSavedCopyAsATakenTile() {
        val source = File(app.cacheDir, "captured.jpg")
        // A 400×300 source, so the saved copy can be recognised by its width.
        source.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = Intent(app, ImagePreviewActivity::class.java).putExtra("imagePath", source.path).putExtra("mode", 1)
        val controller = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.findViewById<EvtelorAppBar>(R.id.appBar).listener.onOptionMenuClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // In mode 1 the result holds a single MediaDetails rather than a list. Its localImageURI
        // points at a saved copy of the image, and the 400 px width shows it is the same picture.
        val tile = shadowOf(activity).resultIntent.getSerializableExtra("Sent") as MediaDetails
        assertEquals("taken", tile.sourceType)
        assertEquals(400, BitmapFactory.decodeFile(tile.localImageURI).width)
        // Destroying the preview deletes the original capture, as the last assertion checks. The
        // copy was decoded before this point.
        controller.pause().stop().destroy()
        assertFalse(source.exists())
    }

    /** One event of fingers at the given points (x, y pairs), sent at down + at ms. */
    private fun fingers(view: View, action: Int, down: Long, at: Long, vararg xy: Float) {
        // The varargs hold 2n floats for n pointers; (100f, 100f, 220f, 220f) gives pointer ids 0
        // and 1 at (100, 100) and (220, 220).
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        // The event time is down + at, so events that share down keep their order within one
        // gesture. Meta state, buttons, device, edge flags, source and flags are 0, and the
        // precision is 1.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun previewPinchZoomsThePhotoAndADoubleTapAnimatesItBackToTheFit() {
        val source = File(app.cacheDir, "zoomed.jpg")
        source.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = Intent(app, ImagePreviewActivity::class.java).putExtra("imagePath", source.path).putExtra("mode", 1)
        val view = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
            .findViewById<TransformationImageView>(R.id.capturedImagePreview)
        shadowOf(Looper.getMainLooper()).idle()
        // Snapshots the matrix that fits the image to the view, and its x scale, for comparison
        // after the gestures.
        val fit = Matrix(view.imageMatrix)
        val scale = { FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        val fitScale = scale()

        var down = SystemClock.uptimeMillis()
        // ACTION_POINTER_DOWN with pointer index 1 packed into the action's index bits: the second
        // finger goes down.
        val second = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        fingers(view, MotionEvent.ACTION_DOWN, down, 0, 100f, 100f)
        fingers(view, second, down, 10, 100f, 100f, 220f, 220f)
        // The fingers move apart from about 170 px, (100, 100) to (220, 220), to about 396 px,
        // (20, 20) to (300, 300). That ratio of about 2.3 is why the zoom is expected to pass 1.5
        // times the fit scale.
        fingers(view, MotionEvent.ACTION_MOVE, down, 20, 80f, 80f, 240f, 240f)
        fingers(view, MotionEvent.ACTION_MOVE, down, 30, 20f, 20f, 300f, 300f)
        fingers(view, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), down, 40, 20f, 20f, 300f, 300f)
        fingers(view, MotionEvent.ACTION_UP, down, 50, 20f, 20f)
        assertTrue(scale() > fitScale * 1.5f)

        // The gesture clock starts one second later so the taps are not taken as part of the
        // pinch. Two taps 150 ms apart count as a double tap.
        down = SystemClock.uptimeMillis() + 1000
        fingers(view, MotionEvent.ACTION_DOWN, down, 0, 150f, 150f)
        fingers(view, MotionEvent.ACTION_UP, down, 50, 150f, 150f)
        fingers(view, MotionEvent.ACTION_DOWN, down + 150, 0, 150f, 150f)
        fingers(view, MotionEvent.ACTION_UP, down + 150, 50, 150f, 150f)
        assertTrue(scale() > fitScale * 1.5f) // the reset is animated
        // 300 ms of clock lets the reset animation finish, after which the matrix equals the
        // fitted one exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(fit, view.imageMatrix)
    }
}
