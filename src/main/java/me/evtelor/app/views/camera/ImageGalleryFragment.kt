/*
 * Shows the device's media in a three-column grid. The grid is used either to pick one image for
 * cropping or to collect several images and return them to the hosting activity. onCreate reads
 * the multiselect flag and the limit from the arguments, onViewCreated sets up the app bar from
 * them, and onStart checks storage permissions before either loading media from the view model and
 * building the grid or showing a permission dialog. The adapter calls back through
 * SelectionListener: a tap opens ImageCropActivity in single mode, and a long press toggles the
 * item in selectedMedia and updates the title. Pressing DONE merges the selection into
 * CameraActivity.selectedMedia and finishes the activity with the list as its result.
 */
package me.evtelor.app.views.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ble.scan.ViewUtils.setStatusBarColor
import app.ui.LoadingDialogFragment
import app.ui.dialog.TwoButtonDialog
import app.camera.callbacks.GalleryDismissCallback
import app.camera.callbacks.GalleryGoBackDialogListener
import app.camera.callbacks.GalleryPermissionResultHandler
import app.camera.callbacks.MediaGalleryAdapter
import app.camera.callbacks.MediaListViewModel
import app.camera.callbacks.NoOpGalleryDialogListener
import app.camera.callbacks.NoOpGalleryDismissListener

import timber.log.Timber

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.views.imagecrop.ImageCropActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageGalleryFragment : LoadingDialogFragment(), MediaGalleryAdapter.SelectionListener {

    companion object {
        const val defaultLimit = 0
    }

    val viewModel: MediaListViewModel by viewModel()

    lateinit var adapter: MediaGalleryAdapter
    /**
     * Holds the same MediaDetails objects taken from mediaList, which remove() then finds again.
     */
    var selectedMedia = arrayListOf<MediaDetails>()
    var mediaList: ArrayList<MediaDetails>? = null
    /**
     * Overwritten in onCreate from the "selectionLimit" argument, and compared against
     * selectedMedia.size on each long press.
     */
    var selectionLimit = 1
    /**
     * When true, the grid's first cell spans the whole row; onCreate sets it to the opposite of
     * multiSelect.
     */
    var showCameraTile: Boolean = false
    var multiSelect = false

    // Storage Permissions
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Results go to a GalleryPermissionResultHandler holding this
     * fragment.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), GalleryPermissionResultHandler(this))


    override fun onOptionMenuClick() {
        // With no earlier selection, CameraActivity takes this list object itself; otherwise these
        // picks are appended to the existing list.
        if (CameraActivity.selectedMedia == null) {
            CameraActivity.selectedMedia = selectedMedia
        } else {
            CameraActivity.selectedMedia!!.addAll(selectedMedia)
        }
        dismissDialog()
        Timber.d(" selectedImages $selectedMedia")
        val returnIntent = Intent()
        // The same list also goes back as the "Sent" extra with RESULT_OK just before the activity
        // finishes.
        returnIntent.putExtra("Sent", selectedMedia)
        requireActivity().setResult(Activity.RESULT_OK, returnIntent)
        requireActivity().finish()
    }



    override fun onResume() {
        super.onResume()
        setStatusBarColor(Color.WHITE, requireActivity())
        // The light status and navigation bar flags switch system icons to dark so they stay
        // visible on the white bar.
        requireActivity().window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_image_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Multiselect shows a DONE option that onOptionMenuClick handles; single mode sets the
        // profile-photo title and an empty option text instead.
        if (multiSelect) {
            view.findViewById<EvtelorAppBar>(R.id.customAppbar).setOptionMenu(
                "DONE"
            )
        } else {
            view.findViewById<EvtelorAppBar>(R.id.customAppbar).setTitle(getString(R.string.choose_profile_photo_title))
            view.findViewById<EvtelorAppBar>(R.id.customAppbar).setOptionMenu("")
        }

        view.findViewById<EvtelorAppBar>(R.id.customAppbar).setupAppBarListener(this)
    }

    override fun onHomeClick() {
        super.onHomeClick()
        requireActivity().onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Every storage permission must be granted. The check runs on each onStart, so the media
        // list and adapter are rebuilt every time the fragment starts with permission.
        val hasStoragePermissions = storagePermissions.all {
            (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED)
        }

        if (hasStoragePermissions) {
            mediaList = viewModel.getMedia()
            setupGrid()
        } else
            showPermissionDialog()
    }

    fun setupGrid() {
        val gridManager = GridLayoutManager(requireContext(), 3)
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with showCameraTile true, position 0 fills all 3 columns and
                // position 1 starts the next row; otherwise every cell takes 1 of the 3 columns.
                return if (position == 0 && showCameraTile) 3 else 1
            }
        }
        view?.findViewById<RecyclerView>(R.id.galleryView)!!.layoutManager = gridManager
        adapter = MediaGalleryAdapter(mediaList, requireContext(), requireActivity(), parentFragmentManager, showCameraTile, true)

        adapter.multiSelect = multiSelect
        adapter.listener = this
        // Set before the adapter is attached on the next line, because RecyclerView.Adapter
        // rejects setHasStableIds once observers are registered.
        adapter.setHasStableIds(true)
        view?.findViewById<RecyclerView>(R.id.galleryView)!!.adapter = adapter
    }

    /** Permission Is Required*/
    fun showPermissionDialog() {
        // Both buttons lead back to this fragment: the negative one through
        // GalleryGoBackDialogListener and the positive one through GalleryDismissCallback.
        TwoButtonDialog(requireContext(), getString(R.string.app_permission_title),
            getString(R.string.app_gallery_permission_message),
            false, null,
            false).also { twoButtonDialog ->
            twoButtonDialog.negativeListener = GalleryGoBackDialogListener(this)
            twoButtonDialog.dialog.dismiss()
            twoButtonDialog.buttonsHidden = true
            twoButtonDialog.noButton.text = "Cancel"
            twoButtonDialog.positiveListener = GalleryDismissCallback(this)
            twoButtonDialog.dialog.dismiss()
            twoButtonDialog.okButton.text = "OK"
            twoButtonDialog.show()
        }
    }

    fun showPermissionRationale() = showPermissionDialog()

    fun goBack() = requireActivity().onBackPressed()

    /** Opens the crop screen for the tapped image when multiselect is off */
    override fun onItemClicked(position: Int) {
        // In multiselect a tap does nothing here, and items are chosen by long press instead.
        if (!multiSelect) {
            ImageCropActivity.launch(mediaList?.get(position)?.localImageURI!!, false, requireActivity())
        }
    }

    override fun onMediaLongPressed(position: Int, imageUris: MediaDetails) {
        val logger = Timber

        logger.d(
            "Update Count : ${mediaList?.get(position)?.isSelected!!} count " +
                "${CameraActivity.selectionLimit}"
        )

        // At the limit, only removal is allowed. For example, with a limit of 3 and 3 selected,
        // long-pressing an unselected item shows the max-photo dialog and returns with nothing
        // changed, while long-pressing a selected one removes it and leaves 2.
        if (selectedMedia.size == selectionLimit) {
            if (!mediaList?.get(position)?.isSelected!!) {
                showDialog(
                    getString(R.string.max_photo_reached_message),
                    getString(
                        R.string.max_photo_reached_title
                    ), null
                )
                return
            } else selectedMedia.remove(mediaList?.get(position)!!)
        } else {
            // isSelected still holds the state from before this press, because it is flipped only
            // at the end of the method.
            if (mediaList?.get(position)?.isSelected!!) {
                logger.d(" Selected Images size : ${selectedMedia.size}")
                selectedMedia.remove(mediaList?.get(position)!!)
                logger.d(" Selected Images size :=> ${selectedMedia.size}")
            } else
                selectedMedia.add(mediaList?.get(position)!!)
        }

        logger.d(
            "updateCountInTitle ====> ${CameraActivity.selectionLimit} ==> ${selectedMedia.size}"
        )
        // The title and DONE button follow the new count: 0 restores the chooser title and
        // disables DONE, 1 shows "1 Photo Selected", and 2 or more show "N Photos Selected".
        if (selectedMedia.size == 0) {
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setTitle(
                resources.getString(
                    R.string.choose_photo_title
                )
            )
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setOptionMenuColor(resources.getColor(R.color.color_murat, null))
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setOptionMenuEnabled(false)
        } else if (selectedMedia.size == 1) {
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setTitle("${selectedMedia.size} Photo Selected")
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setOptionMenuColor(resources.getColor(R.color.color_hayatt, null))
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setOptionMenuEnabled(true)
        } else {
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setTitle("${selectedMedia.size} Photos Selected")
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setOptionMenuColor(resources.getColor(R.color.color_hayatt, null))
            view?.findViewById<EvtelorAppBar>(R.id.customAppbar)!!.setOptionMenuEnabled(true)
        }

        // Flipped only after selectedMedia is updated, so every check above reads the state before
        // this press. notifyItemChanged then redraws just that cell.
        mediaList?.get(position)?.isSelected = mediaList?.get(position)?.isSelected!!.not()
        view?.findViewById<RecyclerView>(R.id.galleryView)!!.adapter?.notifyItemChanged(position)
    }

    override fun onSelectionChanged(invalidFile: Boolean) {
        // true shows the invalid-file dialog and false the invalid-dimension dialog; each closes
        // through a no-op listener on its OK button.
        if (invalidFile) {
            TwoButtonDialog(requireContext(), resources.getString(R.string.invalid_file_title),
                resources.getString(R.string.invalid_file_message),
                true, null, false).also { twoButtonDialog ->
                twoButtonDialog.positiveListener = NoOpGalleryDismissListener.INSTANCE
                twoButtonDialog.dialog.dismiss()
                twoButtonDialog.okButton.text = "Ok"
                twoButtonDialog.show() }
        } else {
            TwoButtonDialog(requireContext(), resources.getString(
                R.string.invalid_photo_dimension_title),
                resources.getString(R.string.invalid_photo_dimension_message),
                true, null, false)
                .also { twoButtonDialog ->
                twoButtonDialog.positiveListener = NoOpGalleryDialogListener.INSTANCE
                twoButtonDialog.dialog.dismiss()
                twoButtonDialog.okButton.text = "Ok"
                twoButtonDialog.show() }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onViewCreated and onStart, which depend on multiSelect, selectionLimit
        // and showCameraTile.
        multiSelect = arguments?.getBoolean("isMultiSelect")!!
        selectionLimit = arguments?.getInt("selectionLimit")!!
        showCameraTile = multiSelect.not()
    }
}
