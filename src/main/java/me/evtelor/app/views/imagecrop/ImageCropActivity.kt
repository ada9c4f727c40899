/*
 * Lets the user crop a square photo from an image file whose path arrives in the launch intent,
 * then runs face detection on the crop. launch starts the screen with the path and a camera flag,
 * and onCreate reads them back. onStart decodes the file, corrects its EXIF rotation, sets the
 * zoom limit and bitmap on the KropView, and wires the app bar. An app bar menu tap crops the
 * image, checks its size, registers a CropResultObserver on the view model's countData and hands
 * the ML Kit result to FaceCountListener. returnResult sets RESULT_OK with the path and source,
 * and onDestroy removes the temporary files.
 */
package me.evtelor.app.views.imagecrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import androidx.exifinterface.media.ExifInterface
import app.ui.crop.KropView
import app.ui.crop.ZoomableImageView
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import me.evtelor.app.R
import app.ui.LoadingDialogActivity
import me.evtelor.app.customview.EvtelorAppBar
import app.util.image.ImageCompressor
import app.ui.dialog.TwoButtonDialog
import app.ble.scan.ViewUtils.setStatusBarColor as showStatusBar
import app.camera.callbacks.FaceCountListener
import app.imagecrop.CropResultObserver
import app.ui.dialog.ButtonClickListener
import app.camera.callbacks.MediaListViewModel
import util.logging.Logging.INSTANCE as Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import kotlin.math.min
import kotlin.properties.Delegates

class ImageCropActivity : LoadingDialogActivity(), ZoomableImageView.GestureListener {


    companion object ImageCropLauncher {
        /**
         * Starts the screen with request code 2001, so the caller's onActivityResult must match
         * that code to read the profileImageData and source extras.
         */
        fun launch(
            param1: String,
            isFromCamera: Boolean,
            activity: Activity
        ) {
            activity.startActivityForResult(
                param1.let {
                    val intent = Intent(activity, ImageCropActivity::class.java)
                    intent.putExtra("captureImagePath", it)
                    intent.putExtra("isFromCamera", isFromCamera)
                    intent
                },
                2001
            )
        }
    }

    private lateinit var rootDirectory: String
    @JvmField var mediaDirectory: String? = null

    private val viewModel: MediaListViewModel by viewModel()

    /**
     * Delegates.notNull throws IllegalStateException if read before onCreate assigns it, so
     * isFromCamera and onDestroy depend on onCreate having run.
     */
    private var isImageFromCamera: Boolean by Delegates.notNull<Boolean>()

    fun isFromCamera() = isImageFromCamera




    /**
     * Starts true, so a menu tap is accepted before any gesture has happened.
     */
    var isZoomFinished: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_crop)
        mediaDirectory = "$externalMediaDirs/evtelor/"
        // launch always sets this extra, and the !! throws if the screen is started without it.
        rootDirectory = intent?.getStringExtra("captureImagePath")!!
        // getBooleanExtra falls back to false when the extra is absent, so the activity then
        // treats the image as chosen rather than taken.
        isImageFromCamera = intent?.getBooleanExtra("isFromCamera", false)!!

        Logger.log("captureImagePath $rootDirectory isImageFromCamera $isImageFromCamera")

    }

    val croppedFileName: String = "cropped_profile.jpg"
    override fun onDestroy() {
        super.onDestroy()
        // Removes cropped_profile.jpg from the app's external files directory whether or not a
        // crop was made.
        var deleteFile: File = File(getExternalFilesDir(null), croppedFileName)
        Logger.log("Delete Path ===> " + deleteFile.absolutePath)
        if (deleteFile.exists()) deleteFile.delete()

        // Only a camera capture has its source file at rootDirectory deleted, and a chosen image
        // is left in place.
        if (isImageFromCamera) {
            deleteFile = File(rootDirectory)
            if (deleteFile.exists()) {
                val result = deleteFile.delete()
                Logger.log("Delete Status " + result)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        showStatusBar(Color.BLACK, this)
        // Setting 0 clears every system UI visibility flag on the decor view.
        window?.decorView?.systemUiVisibility = 0
        // Any exception while decoding, rotating or setting the bitmap skips the rest of the block
        // and opens the error dialog, but the listeners below are still attached.
        try {
            val selectedImage = BitmapFactory.decodeFile(rootDirectory)
            val bitmap = rotateByExif(selectedImage)
            var targetImageViewWidth = 360
            // Caps zoom so the shorter side spans at least 360 pixels. For example, a 3000x4000
            // bitmap gives 3000 / 360 ≈ 8.33.
            findViewById<KropView>(R.id.imageCropView).setMaxZoom(min(bitmap.height, bitmap.width) / targetImageViewWidth.toFloat())
            findViewById<KropView>(R.id.imageCropView).setBitmap(bitmap)
            Logger.tag("ImageDebug")
            Logger.log("Path === > $rootDirectory size : ${bitmap.width}")

        } catch (ex: Exception) {
            showErrorDialog("Error", "Image size is too big")

        }


        findViewById<KropView>(R.id.imageCropView).setListener(this)


        findViewById<EvtelorAppBar>(R.id.imageCropAppBar).setupAppBarListener(object : EvtelorAppBar.AppBarListener {
          override fun onHomeClick() { onBackPressed() }

            override fun onSearchTextChanged(query: String) {
            }

            override fun onOptionMenuClick() {

                // Taps are ignored while onGestureStarted has cleared the flag, until onGestureEnded
                // sets it again.
                if (!isZoomFinished) return


                showLoadingDialog(false)
                val croppedBitmap = findViewById<KropView>(R.id.imageCropView).getCroppedBitmap()

                // Accepts only square crops of at least 360 pixels. For example, 360x360 passes,
                // while 400x380 fails as non-square and 300x300 fails as too small.
                if (croppedBitmap?.width!! >= 360 && croppedBitmap.height >= 360 && croppedBitmap.height == croppedBitmap.width) {
                    val countObserver = CropResultObserver(this@ImageCropActivity, croppedBitmap)

                    // Registers the observer only when countData has no active observer, so
                    // repeated taps do not stack observers.
                    if (!viewModel.countData.hasActiveObservers())
                        viewModel.countData.observe(this@ImageCropActivity, countObserver)

                    // Run face detection on the cropped image
                    val detector = FaceDetection.getClient()
                    // Rotation is 0 because rotateByExif has already turned the bitmap upright.
                    val image = InputImage.fromBitmap(croppedBitmap, 0)
                    detector.process(image)
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, FaceCountListener(croppedBitmap, viewModel))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD) { e ->
                            Logger.log("Face detection failed " + e.message)
                            // Closes the loading dialog shown before cropping, because a failed
                            // detection produces no count for the listener.
                            dismissDialog()
                        }
                } else {
                    // Closes the loading dialog first, then explains the rejected crop in a dialog
                    // with an OK button.
                    dismissDialog()
                    Logger.log("**** width ===> ${croppedBitmap.width} height ====> ${croppedBitmap.height}")

                    val title: String =
                        this@ImageCropActivity.resources.getString(R.string.invalid_photo_length_crop_title)
                    val message: String =
                        this@ImageCropActivity.resources.getString(R.string.invalid_video_length_crop_message)
                    TwoButtonDialog(
                        this@ImageCropActivity,
                        title,
                        message,
                        true,
                        null,
                        false
                    ).apply {
                        positiveListener = ButtonClickListener {}
                        dialog.dismiss()
                        okButton.text = "Ok"
                        show()
                    }


                }


            }
        })
    }

    override fun onGestureStarted() {
        Logger.log(" isImageZoomFinished  onStarted")

        isZoomFinished = false

    }

    override fun onGestureEnded() {
        Logger.log(" isImageZoomFinished  onStopped")

        isZoomFinished = true
    }

    override fun onTransformationChanged() {
    }


    /**
     * Reads the orientation tag from the same file that was decoded. TRANSVERSE is rotated 270
     * degrees and mirrored, the three plain rotations are rotated by their angle, and every other
     * value returns the bitmap unchanged.
     */
    private fun rotateByExif(bitmap: Bitmap): Bitmap {

        val exif: ExifInterface = ExifInterface(rootDirectory)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        Logger.log("orientation " + orientation)

        var rotateBitmap: Bitmap?
        rotateBitmap = when (orientation) {
            ExifInterface.ORIENTATION_TRANSVERSE -> rotateBitmap(bitmap, 270, true)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180, false)
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90, false)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270, false)
            else -> bitmap
        }
        return rotateBitmap
    }


    /**
     * Builds the bitmap through a matrix: first a rotation, then an optional horizontal mirror
     * about the centre.
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Int, isFlip: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        if (isFlip) matrix.postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f);
        val rotateImg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle()
        return rotateImg
    }


    /**
     * Compresses the image into resized.jpg. The result is returned only when compressImage
     * reports success; otherwise the activity stays open.
     */
    fun resizeAndReturn(imagePath: String) {
        val resizeFile = File(getExternalFilesDir(null), "resized.jpg")
        // Any earlier resized.jpg is removed so a stale file is never handed back.
        if (resizeFile.exists()) resizeFile.delete()
        val imageCompressor = ImageCompressor(this)
        if (imageCompressor.compressImage(imagePath, resizeFile.path)) returnResult(resizeFile.path)
    }

    fun returnResult(resizedFilePath: String) {
        var returnIntent = Intent()
        returnIntent.putExtra("profileImageData", resizedFilePath)
        // The source extra tells the caller whether the image was taken with the camera or chosen.
        returnIntent.putExtra("source", if (isImageFromCamera) "taken" else "chosen")
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Opens a single-OK TwoButtonDialog with an empty positive listener, used when the image
     * cannot be loaded in onStart.
     */
    fun showErrorDialog(message: String, title: String) {
        TwoButtonDialog(
            this,
            title,
            message,
            true,
            null,
            false
        ).apply {
            positiveListener = ButtonClickListener {}
            dialog.dismiss()
            okButton.text = "OK"
            show()
        }
    }

}
