/*
 * Lets the user edit their profile: photo, photo tiles, text fields, bio and relationship status.
 * The view is inflated once and reused. onViewCreated wires each field to a listener object, sets
 * up the app bar, and observes view model LiveData for the profile, the completeness flag, the
 * relationship options and the upload status. Camera and gallery picks come back through
 * onActivityResult and are passed to the view model. The app bar's option button runs
 * onOptionMenuClick, which checks the input, copies the fields into the view model and saves on
 * the IO dispatcher. The upload status observer and finishEdit then close the screen.
 */
package me.evtelor.app.views.editProfile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Collections

import me.evtelor.app.R
import app.ui.LoadingDialogFragment
import me.evtelor.app.customview.ProfileBioView
import me.evtelor.app.customview.ProfileEditField
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.local.MediaDetails
import me.evtelor.app.data.network.model.RelationshipStatusData
import me.evtelor.app.data.network.model.UserProfile
import app.data.repository.UserProfileResource
import app.ble.scan.ViewUtils
import app.util.DisplayUtils
import app.models.OptionMenuFragment
import app.ui.popup.AlertWindow
import me.evtelor.app.utils.overscrollbounce.BounceScrollView
import me.evtelor.app.utils.squareimage.SquareImageView
import me.evtelor.app.views.camera.CameraActivity
import me.evtelor.app.views.home.MainActivity

import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import app.editprofile.observers.FragmentDismissHandler
import app.editprofile.observers.FragmentDismissListener
import app.editprofile.observers.FragmentEditModeObserver
import app.editprofile.observers.FragmentHelpClickListener
import app.editprofile.observers.FragmentLinkDialogListener
import app.editprofile.observers.FragmentResourceObserver
import app.editprofile.observers.PhotoTilesAdapter
import app.editprofile.observers.ProfileBioListener
import app.editprofile.observers.ProfileEditViewModel
import app.editprofile.observers.ProfileFieldClearListener
import app.editprofile.observers.ProfileFieldEditListener
import app.editprofile.observers.ProfileFieldSaveListener
import app.editprofile.observers.ProfileImagePickerListener as TilePhotoOptionListener
import app.editprofile.observers.ProfileImageScrollListener
import app.editprofile.observers.ProfileLocationFieldListener
import app.editprofile.observers.ProfileNameFieldListener
import app.editprofile.observers.ProfileWebsiteFieldListener
import app.editprofile.observers.RelationshipObserver
import app.editprofile.observers.RequiredLabelObserver
import app.editprofile.observers.TileListObserver
import app.editprofile.observers.ToolTipHideRunnable

class EditProfileFragment : LoadingDialogFragment(), SquareImageView.ValueChangedListener, View.OnClickListener,
    PhotoTilesAdapter.TileClickListener, View.OnTouchListener {
    val viewModel: ProfileEditViewModel by viewModel()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set to true on every tap of the profile FAB.
     */
    var isFabPressed = false
    @JvmField
    var userProfile: UserProfile? = null
    /**
     * Cached by onCreateView, so later calls return the same view instead of inflating a new one.
     */
    var rootView: View? = null
    var photoAdapter: PhotoTilesAdapter? = null
    /**
     * Is true until the first FAB tap, so the onboarding popup appears only once per fragment
     * instance; the value is not saved anywhere.
     */
    var isFirstFabClick = true
    /**
     * Filled by FragmentResourceObserver, which is registered in onViewCreated.
     */
    @JvmField
    var overlaySize = 0
    @JvmField
    var overlayOffsetX = 0f
    @JvmField
    var overlayOffsetY = 0f
    @JvmField
    var pendingPosition = 0
    /**
     * Is null until the relationship options arrive; while null, tapping the relationship field
     * only shows a toast.
     */
    var relationshipStatus: RelationshipStatusData? = null
    /**
     * Holds the runnable posted in onViewCreated when the profile is incomplete.
     */
    @JvmField
    var tooltipRunnable: Runnable? = null

    override fun onPause() {
        super.onPause()
        // Clears focus from the bio when the fragment pauses.
        requireView().findViewById<ProfileBioView>(R.id.bioQuote).clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile photo on every resume. Both Glide caches are skipped, so a picture
        // replaced at the same path is read again rather than served from cache.
        if (!viewModel.profilePictureUri.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(viewModel.profilePictureUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(requireView().findViewById<ImageView>(R.id.userProfileImage))
        }
        // Asks for the relationship options again each time the fragment resumes.
        viewModel.loadRelationshipStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The link field has its input type set here and is given IME_ACTION_DONE and a
        // 1000-character limit further down.
        requireView().findViewById<ProfileEditField>(R.id.userProfileLink).view.setInputType(524288)
        requireView().findViewById<SquareImageView>(R.id.userProfileImage)
            .setValueChanged(this@EditProfileFragment)
        requireView().findViewById<BounceScrollView>(R.id.bounceScrollView).setNestedScrollingEnabled(true)
        // For an incomplete profile, the tooltip is shown and ToolTipHideRunnable is posted to run
        // 2000 ms later.
        if (viewModel.isIncompleteProfile) {
            requireView().findViewById<LinearLayout>(R.id.editProfileToolTipContainer).visibility =
                View.VISIBLE
            tooltipRunnable = ToolTipHideRunnable(this@EditProfileFragment)
            handler.postDelayed(tooltipRunnable!!, 2000L)
        }
        // Each field gets its own listener object that holds a reference back to this fragment.
        requireView().findViewById<ProfileEditField>(R.id.userProfileHome)
            .setListener(ProfileFieldSaveListener(this@EditProfileFragment))
        requireView().findViewById<ProfileEditField>(R.id.userProfileSchool)
            .setListener(ProfileFieldEditListener(this@EditProfileFragment))
        requireView().findViewById<ProfileEditField>(R.id.userProfileWork)
            .setListener(ProfileNameFieldListener(this@EditProfileFragment))
        requireView().findViewById<ProfileEditField>(R.id.userProfileLang)
            .setListener(ProfileLocationFieldListener(this@EditProfileFragment))
        requireView().findViewById<ProfileBioView>(R.id.bioQuote)
            .setListener(ProfileBioListener(this@EditProfileFragment))
        requireView().findViewById<ProfileEditField>(R.id.userProfileLink)
            .setListener(ProfileWebsiteFieldListener(this@EditProfileFragment))
        requireView().findViewById<ProfileEditField>(R.id.relationshipView)
            .setListener(ProfileFieldClearListener(this@EditProfileFragment))
        // Input type 0 and no focus on touch mean the relationship field can't be typed into. Its
        // clicks reach onClick, which opens the relationship list instead.
        requireView().findViewById<ProfileEditField>(R.id.relationshipView).editText.inputType =
            0
        requireView().findViewById<ProfileEditField>(R.id.relationshipView).editText.isFocusableInTouchMode =
            false
        requireView().findViewById<ImageButton>(R.id.addTileImageButton).setOnClickListener(this)
        (requireView().findViewById<FloatingActionButton>(R.id.profileFabButton))
            .setOnClickListener(this)
        requireView().findViewById<ProfileEditField>(R.id.relationshipView).setOnClickListener(this)
        // The transparent overlay over the photo sends its touches to onTouch.
        requireView().findViewById<View>(R.id.imageTransparentOverlay).setOnTouchListener(this)
        requireView().findViewById<BounceScrollView>(R.id.bounceScrollView)
            .setOnOverScrollListener(ProfileImageScrollListener(this@EditProfileFragment))

        requireView().findViewById<ProfileEditField>(R.id.relationshipView).view
            .setOnClickListener(FragmentHelpClickListener(this@EditProfileFragment))

        requireView().findViewById<EvtelorAppBar>(R.id.appBar).setTitle(resources.getString(R.string.edit_profile_label))
        // The "SAVE" option on the app bar leads to onOptionMenuClick, and the close icon leads to
        // onHomeClick, once setupAppBarListener below has run.
        requireView().findViewById<EvtelorAppBar>(R.id.appBar).setOptionMenu("SAVE")
        requireView().findViewById<EvtelorAppBar>(R.id.appBar).setHomeIcon(R.drawable.ic_close)
        requireView().findViewById<EvtelorAppBar>(R.id.appBar)
            .setOptionMenuColor(resources.getColor(R.color.color_hayatt, null))
        requireView().findViewById<TextView>(R.id.aboutRequiredLabel).visibility = View.GONE
        val repository = viewModel.userProfileRepository
        val appExecutors = repository.appExecutors
        // The loaded profile is passed to FragmentResourceObserver. Like the other observers here,
        // it is tied to the activity's lifecycle, not to this fragment's view.
        UserProfileResource(repository, -1L, 0, appExecutors).asLiveData()
            .observe(requireActivity(), FragmentResourceObserver(this))
        Timber.d("userProfile ====> $userProfile")
        requireView().findViewById<EvtelorAppBar>(R.id.appBar)
            .setupAppBarListener(this@EditProfileFragment)
        viewModel.isProfileComplete.observe(
            requireActivity(),
            RequiredLabelObserver(this@EditProfileFragment)
        )
        requireView().findViewById<ProfileEditField>(R.id.userProfileLink).view.imeOptions =
            EditorInfo.IME_ACTION_DONE
        requireView().findViewById<ProfileEditField>(R.id.userProfileLink)?.setMaxContentLength(1000)
        // The LiveData returned by loadRelationshipStatus feeds RelationshipObserver.
        viewModel.loadRelationshipStatus()
            .observe(requireActivity(), RelationshipObserver(this@EditProfileFragment))
        retainInstance = true
        Timber.d("savedInstanceState $savedInstanceState")

        // Upload status changes after a save go to FragmentEditModeObserver.
        viewModel.uploadStatus.observe(requireActivity(), FragmentEditModeObserver(this))
    }

    override fun onHomeClick() {
        // Closing works the same as pressing back on the host activity.
        requireActivity().onBackPressed()
    }

    /**
     * Removes the tapped tile from the view model's list and re-posts the list. It then tells the
     * adapter about the removal and about the shift of the items after it. For example, with 5
     * tiles and position 1, one item is removed at 1. The list now has 4 items, so itemCount - 1 =
     * 3 items from position 1 are marked changed. The action argument is not read.
     */
    override fun onTileClicked(position: Int, action: Int) {
        viewModel.mediaTiles.value?.removeAt(position)
        viewModel.mediaTiles.postValue(viewModel.mediaTiles.value)
        requireView().findViewById<RecyclerView>(R.id.photoGallery).adapter?.notifyItemRangeRemoved(
            position,
            1
        )
        viewModel.mediaTiles.value?.let {
            val itemCount = it.size
            requireView().findViewById<RecyclerView>(R.id.photoGallery).adapter?.notifyItemRangeChanged(
                position,
                itemCount - 1
            )
            Timber.d("Position ====> $position tile size ${viewModel.mediaTiles.value?.size}")
        }
        // Updates the add button's alpha and the gallery's visibility for the new tile count.
        refreshPhotoGallery()
        Timber.d("position $position ${viewModel.mediaTiles}")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        Timber.d("Edit >>> onActivityResult")
        when (requestCode) {
            // A result under this code carries a list of MediaDetails under "Sent", and every item
            // is added as a tile.
            5001 -> {
                result?.getSerializableExtra("Sent")?.let {
                    val resultData = it as ArrayList<MediaDetails>
                    viewModel.addMediaTiles(resultData)
                    Timber.d("result Data $resultData")
                }
            }

            // A result under this code carries a single MediaDetails under "Sent".
            5002 -> {
                result?.getSerializableExtra("Sent")?.let {
                    val resultData = it as MediaDetails
                    Timber.d("result Data $resultData")
                    viewModel.addMediaTile(resultData)
                }
            }
        }
        // 5003 and 5004 are the request codes passed to the camera and gallery launches in
        // showImageSourceDialog. The chosen picture's path and its source are stored in the view
        // model, and the image view is redrawn with the caches skipped.
        if (requestCode == 5003 || requestCode == 5004) {
            val imagePath = result?.getSerializableExtra("profileImageData")
            val source = result?.getSerializableExtra("source")
            Timber.d("image path ====> $imagePath ${imagePath != null}")
            imagePath?.let {
                viewModel.setProfilePictureUri(imagePath.toString())
                viewModel.mediaChoice.value = source.toString()
                Glide.with(requireContext())
                    .load(viewModel.profilePictureUri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(requireView().findViewById<ImageView>(R.id.userProfileImage))
            }
        }
    }

    /**
     * Ends editing by deleting everything in the app's external files directory. If this activity
     * is the task root, it starts MainActivity in a cleared task, plays the bottom_up animation
     * and sets the "LOGIN" preference type and the initial open state. Otherwise it returns
     * RESULT_OK with "isProfileUpdated" set to status and finishes.
     */
    fun finishEdit(status: Boolean) {
        Timber.d("Path ==> ${requireContext().getExternalFilesDir(null)?.absolutePath}")
        requireContext().getExternalFilesDir(null)?.let { file ->
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
        if (requireActivity().isTaskRoot) {
            Timber.d("Task rooted")
            Intent(requireActivity(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
            requireActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
            viewModel.apply {
                sharedPrefs.setPrefType("LOGIN")
                sharedPrefs.setInitialOpenState(true)
            }
            Timber.d("Moved to MainActivity")
        } else {
            Timber.tag("EditProfile")
            Timber.d("State updated ${viewModel.isIncompleteProfile}")
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("isProfileUpdated", status)
            })
            requireActivity().finish()
        }
    }

    /**
     * Shows a two-item sheet for the profile photo. Item 0 starts the camera with request code
     * 5003 and item 1 the gallery with 5004, each with the final argument 1. Any exception while
     * building or showing the sheet is printed and ignored.
     */
    fun showImageSourceDialog() {
        try {
            val optionMenuFragment = OptionMenuFragment().apply {
                setMenuListener(object : OptionMenuFragment.MenuItemClickListener {
                    override fun onMenuItemClick(selectedItem: Int) {
                        when (selectedItem) {
                            0 -> CameraActivity.launcher.start(
                                "CAMERA",
                                this@EditProfileFragment.requireActivity(),
                                5003, 1
                            )

                            1 -> CameraActivity.launcher.start(
                                "GALLERY",
                                this@EditProfileFragment.requireActivity(),
                                5004, 1
                            )
                        }
                    }
                })
                setMenuItems(arrayOf("Take Photo", "Choose Photo"))
            }

            optionMenuFragment.show(childFragmentManager, "ProfileOption")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view is inflated only when rootView is null. The tile observer is registered on each
     * call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) rootView =
            inflater.inflate(R.layout.fragment_edit_profile, container, false)
        viewModel.mediaTiles.observe(requireActivity(), TileListObserver(this@EditProfileFragment))
        return rootView
    }

    /**
     * Opens the relationship dialog with the current status preselected. indexOf gives -1 when the
     * stored status is not in the options, and that -1 is passed on. defaultIndex is used only
     * when the options array itself is null.
     */
    @SuppressLint("InflateParams")
    fun showRelationshipList() {
        try {
            var selectedRelationshipStatus: Int? = null
            relationshipStatus?.relationShipData?.let {
                selectedRelationshipStatus =
                    it.indexOf(viewModel.relationshipStatus)
            }
            @Suppress("UNCHECKED_CAST")
            AlertWindow.showRelationshipDialog(
                requireContext(),
                relationshipStatus?.relationShipData as Array<String>,
                selectedRelationshipStatus ?: defaultIndex
            ) { relationShip ->
                if (relationshipStatus?.relationShipData?.get(relationShip) == "None") {
                    requireView().findViewById<ProfileEditField>(R.id.relationshipView)
                        .setContent(null)
                    viewModel.setRelationshipStatus(null)
                } else {
                    relationshipStatus?.relationShipData?.get(relationShip)?.let { status ->
                        requireView().findViewById<ProfileEditField>(R.id.relationshipView)
                            .setContent(status)
                        viewModel.setRelationshipStatus(status)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes clicks from the FAB, the add-tile button and the relationship field to their actions.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.profileFabButton) {
            isFabPressed = true
            // On the first FAB tap the keyboard is hidden and the onboarding popup is shown. The
            // image source sheet opens from the popup's callback. Later taps open the sheet
            // directly.
            if (isFirstFabClick) {
                isFirstFabClick = false
                ViewUtils.hideKeyboard(view)
                AlertWindow.showOnboardingPopup(
                    requireContext(),
                    requireView()
                ) { showImageSourceDialog() }
            } else {
                showImageSourceDialog()
            }
        } else if (view?.id == R.id.addTileImageButton) {
            Timber.d("Selected count ${CameraActivity.selectedMedia}")
            // The sheet opens unless the list holds exactly 6 tiles, and a null list also opens
            // it. At 6 tiles a max-photos dialog is shown and the method returns.
            if (viewModel.mediaTiles.value == null || viewModel.mediaTiles.value?.size != 6) {
                try {
                    val optionMenuFragment = OptionMenuFragment().apply {
                        setMenuListener(TilePhotoOptionListener(this@EditProfileFragment))
                        setMenuItems(arrayOf("Take Photo", "Choose Photo"))
                    }
                    optionMenuFragment.show(childFragmentManager, "ProfileTiles")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val message = getString(R.string.max_photo_reached_message)
                val title = getString(R.string.max_photo_reached_title)
                showDialog(message, title, null)
                return
            }
        }
        // The bottom dialog and relationship list behind these items are never initialized in this fragment.
        if (view?.id == R.id.take_photo_item) {
            throw UninitializedPropertyAccessException(
                "lateinit property mBottomDialogNotificationAction has not been initialized"
            )
        }
        if (view?.id == R.id.selectStatus) {
            throw UninitializedPropertyAccessException(
                "lateinit property relationshipListView has not been initialized"
            )
        }
        if (view?.id == R.id.relationshipView) {
            // The toast covers the case where the relationship options have not arrived yet.
            if (relationshipStatus == null) Toast.makeText(
                requireContext(),
                "Not Available",
                Toast.LENGTH_SHORT
            ).show()
            else showRelationshipList()
        }
        if (view?.id == R.id.choosePhotoItem) {
            throw UninitializedPropertyAccessException(
                "lateinit property mBottomDialogNotificationAction has not been initialized"
            )
        }
        if (view?.id == R.id.cancelSheet) {
            throw UninitializedPropertyAccessException(
                "lateinit property mBottomDialogNotificationAction has not been initialized"
            )
        }
    }

    /**
     * Consumes every touch on the photo overlay and stops the scroll view from taking the gesture
     * over.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        Timber.d("onTouch=======>")
        requireView().findViewById<BounceScrollView>(R.id.bounceScrollView)
            .requestDisallowInterceptTouchEvent(true)
        return true
    }

    /**
     * The overlay's size is fixed at the first non-zero value reported and its X offset centres it
     * on screen. For example, with a 1080 px wide display and a value of 400, the offset is 540 -
     * 200 = 340. The width is halved as an integer before the float subtraction. Every call
     * replaces the overlay's layout params with a square of that size and sets fixed damping of 5
     * on the scroll view.
     */
    override fun onValueChanged(value: Int) {
        if (overlaySize == 0) {
            overlaySize = value
            overlayOffsetX = DisplayUtils.getDisplayMetrics().widthPixels / 2 - overlaySize / 2f
        }
        val params = ConstraintLayout.LayoutParams(overlaySize, overlaySize)
        requireView().findViewById<View>(R.id.imageTransparentOverlay)
            .setOnTouchListener(this@EditProfileFragment)
        requireView().findViewById<View>(R.id.imageTransparentOverlay).layoutParams =
            params
        requireView().findViewById<BounceScrollView>(R.id.bounceScrollView)
            .setIncrementalDamping(false)
        requireView().findViewById<BounceScrollView>(R.id.bounceScrollView)
            .setDamping(5f)
    }

    /**
     * At 6 tiles the add button is dimmed to 0.2 alpha, and at any other count it is fully opaque.
     * The gallery is hidden only for an empty list; a null list leaves it visible.
     */
    fun refreshPhotoGallery() {
        if (viewModel.mediaTiles.value?.size == 6) requireView().findViewById<ImageButton>(R.id.addTileImageButton)?.alpha =
            0.2f
        else requireView().findViewById<ImageButton>(R.id.addTileImageButton)?.alpha = 1.0f
        if (viewModel.mediaTiles.value?.size == 0)
            requireView().findViewById<RecyclerView>(R.id.photoGallery).visibility = View.GONE
        else requireView().findViewById<RecyclerView>(R.id.photoGallery).visibility = View.VISIBLE
    }

    /**
     * If nothing was edited and the profile is not incomplete, the screen closes without saving.
     */
    override fun onOptionMenuClick() {
        if (!viewModel.isProfileEdited && !viewModel.isIncompleteProfile) {
            finishEdit(false)
            return
        }
        Timber.d("Update details ====")
        val home = requireView().findViewById<ProfileEditField>(R.id.userProfileHome).content
        val school =
            requireView().findViewById<ProfileEditField>(R.id.userProfileSchool).content
        val work = requireView().findViewById<ProfileEditField>(R.id.userProfileWork).content
        val lang = requireView().findViewById<ProfileEditField>(R.id.userProfileLang).content
        val link = requireView().findViewById<ProfileEditField>(R.id.userProfileLink).content
        val bio = requireView().findViewById<ProfileBioView>(R.id.bioQuote).content
        // Each filled field scores one point: home, school, work, languages, relationship status
        // and a valid link. For example, home and work filled plus a valid link score 3, which
        // passes the check below.
        var completeProgress = 0
        completeProgress += if (home.isNotEmpty()) 1 else 0
        completeProgress += if (school.isNotEmpty()) 1 else 0
        completeProgress += if (work.isNotEmpty()) 1 else 0
        completeProgress += if (lang.isNotEmpty()) 1 else 0
        completeProgress += if (!viewModel.relationshipStatus.isNullOrEmpty()) 1 else 0
        // A non-empty link that fails isValidURL shows an error dialog and stops the save before
        // any other check.
        completeProgress += if (link.isNotEmpty()) {
            if (!ViewUtils.isValidURL(requireView().findViewById<ProfileEditField>(R.id.userProfileLink).content)) {
                val message = resources.getString(R.string.invalid_url_error_msg)
                val title = resources.getString(R.string.invalid_url_error)
                showDialog(message, title, FragmentLinkDialogListener(this@EditProfileFragment))
                return
            } else
                1
        } else 0
        // A missing profile photo blocks the save even when enough fields are filled.
        if (viewModel.profilePictureUri.isNullOrEmpty()) {
            val title = resources.getString(R.string.insufficient_content_error)
            showDialog(
                "Please choose a profile photo",
                title,
                FragmentDismissListener.instance
            )
            return
        }
        if (completeProgress < 3) {
            val message = resources.getString(R.string.insufficient_content_error_msg)
            val title = resources.getString(R.string.insufficient_content_error)
            showDialog(message, title, FragmentDismissHandler.instance)
            return
        }
        // The text fields are copied into the view model only when isAboutEdited is set.
        if (viewModel.isAboutEdited) {
            viewModel.setWorkPlace(work)
            viewModel.setUserHomeTown(home)
            viewModel.setEducationalPlace(school)
            viewModel.setUserLink(link)
            viewModel.setUserBio(bio)
            viewModel.setKnownLanguages(lang)
        }
        // saveProfile runs on the IO dispatcher. The view model's uploadStatus then reports the
        // outcome to FragmentEditModeObserver.
        lifecycleScope.launch {
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.saveProfile(requireContext())
            }
        }
    }

    /**
     * Moves a tile by swapping neighbours one step at a time, so the items in between shift by
     * one. For example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The tile ends at 4 and
     * the old 2 to 4 move to 1 to 3. After the list is changed in place, the adapter is told of
     * the move and haptic feedback plays.
     */
    override fun onTilesReordered(fromPosition: Int, toPosition: Int) {
        val list = arrayListOf("1","2","3")
        Timber.d("Before Swap ${viewModel.mediaTiles.value}")
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(viewModel.mediaTiles.value, i, i + 1)
                Timber.d("From to To")
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(viewModel.mediaTiles.value, i, i - 1)
                Timber.d("To to From I : $i $list")
                Timber.d(
                    "fromPosition $fromPosition toPosition $toPosition ${viewModel.mediaTiles.value} adapter ${
                        photoAdapter?.tiles
                    }"
                )
            }
        }
        ViewUtils.performHapticFeedback(requireView().findViewById<RecyclerView>(R.id.photoGallery))
        requireView().findViewById<RecyclerView>(R.id.photoGallery).adapter?.notifyItemMoved(
            fromPosition,
            toPosition
        )
    }

    companion object {
        /**
         * Preselected dialog index when the relationship options are null.
         */
        const val defaultIndex = 0
    }
}
