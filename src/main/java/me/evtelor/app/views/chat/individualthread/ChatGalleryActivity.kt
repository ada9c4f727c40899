/*
 * Shows the device's images and videos in a three-column vertical staggered grid and opens a
 * viewer for the tapped item. On first creation, onCreate queries MediaStore's external Files
 * table for images and videos, newest first. It turns each row into a MediaDetails appended to the
 * repository's mediaList, then stores that list as the view model's mediaCache, so later creations
 * with the same view model skip the query. The cached list also becomes imageDataSet and the
 * adapter's data, so positions the adapter reports to onItemClicked index straight into it. The
 * adapter calls back into onSelectionChanged to show a warning dialog.
 */
package me.evtelor.app.views.chat.individualthread

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.chat.adapter.ChatGalleryDismissCallback
import app.chat.adapter.ChatGalleryDismissListener
import app.camera.callbacks.MediaGalleryAdapter
import app.camera.callbacks.MediaListViewModel
import app.ui.LoadingDialogActivity
import app.ui.dialog.TwoButtonDialog

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.views.imagepreview.ImagePreviewActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Serves as its own app bar listener for home clicks and as the gallery adapter's selection
 * listener.
 */
class ChatGalleryActivity : LoadingDialogActivity(), EvtelorAppBar.AppBarListener, MediaGalleryAdapter.SelectionListener {

    companion object {
        const val initialPosition = 0
    }

    private val viewModel: MediaListViewModel by viewModel()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var imageDataSet: ArrayList<MediaDetails>
    /**
     * Makes the app bar's home button behave like back, running whatever the back dispatcher has
     * registered or finishing the activity.
     */
    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressedDispatcher.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_gallery)
        val appbar = findViewById<EvtelorAppBar>(R.id.customAppbar)
        appbar.setupAppBarListener(this)
        val galleryViews = findViewById<RecyclerView>(R.id.galleryViewAll)
         val numberOfColumns = 3
        val layoutManager =
            StaggeredGridLayoutManager(numberOfColumns, StaggeredGridLayoutManager.VERTICAL)
        galleryViews.layoutManager = layoutManager

        // Load all images and videos from external storage once and cache them in the view model
        if (viewModel.mediaCache == null) {
            val localStorage = viewModel.repository
            val activity = viewModel.context
            // Only some of these columns are read per row below; date_added is named by the sort
            // order.
            val projection = arrayOf(
                "_id", "_data", "date_added", "media_type", "mime_type", "title", "width", "height",
                "duration", "orientation", "date_modified"
            )
            val contentUri = MediaStore.Files.getContentUri("external")
            // The selection keeps rows whose media_type is 1 (image) or 3 (video), and "date_added
            // DESC" puts the most recently added item at position 0.
            val cursor = CursorLoader(
                activity, contentUri, projection, "media_type=1 OR media_type=3", null, "date_added DESC"
            ).loadInBackground()
            Timber.d(" URI: ${MediaStore.Images.Media.EXTERNAL_CONTENT_URI} ${MediaStore.Images.Media.EXTERNAL_CONTENT_URI.path}")
            Timber.d("cursor $cursor")
            while (cursor?.moveToNext()!!) {
                // The id is used only to build the URI that is logged on the next lines.
                val id = cursor.getString(cursor.getColumnIndex("_id"))
                val path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                Timber.i("LocalStorage cursor $path URI : ${Uri.withAppendedPath(contentUri, id).path}")
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
                val width = cursor.getInt(cursor.getColumnIndexOrThrow("width"))
                val height = cursor.getInt(cursor.getColumnIndexOrThrow("height"))
                val duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"))
                val orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"))
                val dateModified = cursor.getString(cursor.getColumnIndexOrThrow("date_modified"))
                Timber.i("duration ===============> $duration")
                // Only the cursor values vary per row; the remaining flags, nulls and trailing
                // number are the same for every item.
                val details = MediaDetails(path, false, mimeType, width, height, duration, orientation, dateModified, false, null, null, null, null, 7936)
                localStorage.mediaList.add(details)
            }
            viewModel.mediaCache = localStorage.mediaList
        }
        // The check above fills mediaCache when it is null, so the non-null assertion holds here.
        val items = viewModel.mediaCache!!
        imageDataSet = items
        Timber.i("images ${items.size}")
        val adapter =
            MediaGalleryAdapter(imageDataSet, this, this@ChatGalleryActivity, supportFragmentManager,false,false)
        // With multiSelect off, a tap reaches onItemClicked for a single item instead of building
        // a selection.
        adapter.multiSelect = false
        adapter.listener = this@ChatGalleryActivity
        adapter.setHasStableIds(true)
        galleryViews.adapter = adapter

    }
    /**
     * A true flag shows the invalid-file dialog with ChatGalleryDismissListener; false shows the
     * video-length dialog with ChatGalleryDismissCallback. Both relabel the positive button "Ok".
     */
    override fun onSelectionChanged(isInvalidFile: Boolean) {
        if(isInvalidFile) {

            val title = resources.getString(R.string.invalid_file_title)
            val message = resources.getString(R.string.invalid_file_message)
            val invalidFile = TwoButtonDialog(this@ChatGalleryActivity,title,message,true,null,false)
            invalidFile.positiveListener = ChatGalleryDismissListener.INSTANCE
            invalidFile.dialog.dismiss()
            invalidFile.okButton.text = "Ok"
            invalidFile.show()
        }
        else{
            val title = resources.getString(R.string.invalid_video_length_title)
            val message = resources.getString(R.string.invalid_video_length_message)
            val invalidFile = TwoButtonDialog(this@ChatGalleryActivity,title,message,true,null,false)
            invalidFile.positiveListener = ChatGalleryDismissCallback.INSTANCE
            invalidFile.dialog.dismiss()
            invalidFile.okButton.text = "Ok"
            invalidFile.show()
        }

    }

    /**
     * Long presses are ignored in this screen.
     */
    override fun onMediaLongPressed(position: Int , imageUris : MediaDetails)
    {
        return
    }

    /**
     * The check is a case-sensitive substring match: "video/mp4" opens VideoViewerActivity with a
     * "videoPath" extra, while "image/jpeg" opens ImagePreviewActivity. A null localImageURI
     * starts nothing.
     */
    override fun onItemClicked(position: Int) {
        if (imageDataSet[position].mimeType.contains("video")) {

                val videoPath: String? = imageDataSet[position].localImageURI
                if (videoPath != null) {
                    val intent = Intent(this, VideoViewerActivity::class.java).apply {
                        putExtra("videoPath", videoPath)
                    }
                    startActivity(intent)
                }
            }
            else {
                val imagePath: String? = imageDataSet[position].localImageURI

                if (imagePath != null) {
                    val intent = Intent(this, ImagePreviewActivity::class.java).apply {
                        // FORWARD_RESULT hands this activity's result target to the preview, so
                        // any result it sets goes to whoever started the gallery.
                        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        putExtra("imagePath", imagePath)
                        putExtra("mode", 2)
                    }
                    startActivity(intent)
                }
            }
        }


}
