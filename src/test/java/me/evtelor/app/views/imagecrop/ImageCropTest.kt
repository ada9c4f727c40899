/*
 * Exercises ImageCropActivity with synthetic JPEGs. photo() paints a grey square with an optional
 * skin-toned disc whose radius is a share of the side. cropAndConfirm opens the screen on that
 * file and presses the app bar's option button, and dialogTexts collects every text of the dialog
 * shown afterwards. Native graphics mode makes the bitmap drawing, JPEG encoding and decoding
 * real, and a fresh Koin context per test supplies the MediaListViewModel. Accepted crops finish
 * with RESULT_OK and a result intent; refused ones stay open with no result and a dialog naming
 * the reason.
 */
package me.evtelor.app.views.imagecrop

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.camera.callbacks.MediaListViewModel
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Profile-photo crop: the crop is square, at least 360 px, and must hold one large enough face. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class ImageCropTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun koin() {
        startKoin {
            androidContext(app)
            modules(module { viewModel { MediaListViewModel(androidContext()) } })
        }
    }

    @After
    fun stop() = stopKoin()

    /** A photo of [size] px: grey, with a skin-toned round face of the given radius share. */
    private fun photo(size: Int, face: Float): File {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(90, 90, 100))
        // The radius is size times face: at 1000 px and 0.3 the disc is 600 px across; a share of
        // 0 draws nothing, giving the no-face photo.
        if (face > 0) canvas.drawCircle(size / 2f, size / 2f, size * face, Paint().apply { color = Color.rgb(224, 172, 105) })
        // Size and share are part of the name, so each variant gets its own file in cacheDir.
        val file = File(app.cacheDir, "camera_${size}_$face.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    private fun cropAndConfirm(file: File, fromCamera: Boolean): ImageCropActivity {
        val intent = Intent(app, ImageCropActivity::class.java)
            .putExtra("captureImagePath", file.path).putExtra("isFromCamera", fromCamera)
        // The path and camera flag travel as extras; isFromCamera true is expected to come back as
        // source taken.
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Calls the app bar's listener directly, standing for a tap on its option button.
        activity.findViewById<EvtelorAppBar>(R.id.imageCropAppBar).listener.onOptionMenuClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts of the dialog on screen. */
    private fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val texts = mutableListOf<String>()
        // Depth-first over the window's view tree, so texts come out in view order.
        fun walk(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return texts
    }

    @Test
    fun croppingACameraPhotoReturnsASquareCropWithTheFace() {
        val activity = cropAndConfirm(photo(1000, 0.3f), true)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("taken", result.getStringExtra("source"))
        val cropped = BitmapFactory.decodeFile(result.getStringExtra("profileImageData"))
        assertEquals(cropped.width, cropped.height)
        assertTrue(cropped.width >= 360)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPhotoWithoutAFaceOrWithAFarAwayFaceIsRefused() {
        // A share of 0 means no face at all; 0.1 on 800 px gives an 80 px radius, the far-away
        // case.
        for (face in listOf(0f, 0.1f)) {
            val activity = cropAndConfirm(photo(800, face), false)
            assertFalse(activity.isFinishing)
            assertNull(shadowOf(activity).resultIntent)
            // Each photo expects its own dialog title: no face for 0, too far away for 0.1.
            val title = if (face == 0f) R.string.face_detection_error_title else R.string.face_detection_far_away_title
            assertTrue(dialogTexts().toString(), dialogTexts().contains(app.getString(title)))
        }
    }

    @Test
    fun aCropUnder360PixelsIsRefusedBeforeTheFaceCheck() {
        // A 300 px side is under the 360 px minimum, while the 0.3 face alone would pass.
        val activity = cropAndConfirm(photo(300, 0.3f), true)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
        assertTrue(dialogTexts().contains(app.getString(R.string.invalid_photo_length_crop_title)))
    }
}
