/*
 * Lets the user pick a profile picture during setup, shows it, and stretches the image sideways
 * while its bounce scroll view over-scrolls. The picture path lives in the shared
 * ProfileEditViewModel. onResume and onActivityResult both read the path back, and
 * showProfilePicture loads it with Glide, enabling the next button only when a path exists.
 * onValueChanged stores the first value reported by the SquareImageView as the base width,
 * together with a centred x. The over-scroll listener then widens or narrows the image around that
 * start. showPhotoOptions opens a two-item menu that starts CameraActivity with request code 5003
 * (camera) or 5004 (gallery), and the result comes back through onActivityResult.
 */
package me.evtelor.app.views.profileSetup

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.models.OptionMenuFragment
import app.profile.setup.listeners.PictureNextClickListener
import app.profile.setup.listeners.ProfilePictureClickListener
import app.profile.setup.listeners.ProfilePictureTouchListener
import app.profile.setup.listeners.ToolTipHideRunnable
import app.editprofile.observers.ProfileEditViewModel
import app.ui.LoadingDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.widget.Button
import app.util.DisplayUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.evtelor.app.R
import me.evtelor.app.utils.overscrollbounce.BounceScrollView
import me.evtelor.app.utils.squareimage.SquareImageView
import me.evtelor.app.views.camera.CameraActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ProfilePictureFragment : LoadingDialogFragment(),SquareImageView.ValueChangedListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the picture URI and mediaChoice
     * set here are seen by the activity and the other setup fragments.
     */
    private val viewModel: ProfileEditViewModel by sharedViewModel()
    /**
     * Each getter calls requireView on every access, so none of them may be read before
     * onCreateView or after the view is destroyed.
     */
    private val userProfilePictureBounce get() = requireView().findViewById<BounceScrollView>(R.id.userProfilePictureBounce)
    private val userProfileImage get() = requireView().findViewById<SquareImageView>(R.id.userProfileImage)
    private val profileToolTipContainer get() = requireView().findViewById<LinearLayout>(R.id.profileToolTipContainer)
    private val profilePictureNextButton get() = requireView().findViewById<Button>(R.id.profilePictureNextButton)
    private val profilePicTransparentOverlay get() = requireView().findViewById<View>(R.id.profilePicTransparentOverlay)
    @JvmField val handler:Handler = Handler()
    private var isFirstRun = true
    @JvmField var profileToolTipRunnable:Runnable? = null
    @JvmField var showOnBoarding = true

    /**
     * initialX is the x that centres the image at its base width, and lastUpdatedX is the x after
     * the latest expansion. initialHeight is the base width, with 0 meaning not yet set, and
     * overScrolledDistance is the damped scroll of the latest expansion.
     */
    var initialX = 0f
    var lastUpdatedX = 0f
    var initialHeight = 0
    var overScrolledDistance = 0

    companion object {
        /**
         * Used both as the "not yet set" value of initialHeight and as the menu index of the
         * camera option.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        Timber.d(" setUpProfileViewModel.profilePictureURI ${viewModel.getProfilePictureUri()} ")
        showProfilePicture(viewModel.getProfilePictureUri())
        userProfilePictureBounce.setOnOverScrollListener(object :
            BounceScrollView.OnOverScrollListener {
            override fun onOverScroll(defaultState: Boolean, scrollWithDamping: Int) {
                // Expanding adds the damped scroll to the width and moves x left by half of it, so
                // the image grows equally on both sides. With initialHeight 400, initialX 340 and
                // a scroll of 60, the width becomes 460 and x becomes 310.
                if (defaultState) {
                    // image is expanding
                    val layoutParam = userProfileImage.layoutParams
                    layoutParam.width = initialHeight + scrollWithDamping
                    userProfileImage.layoutParams = layoutParam
                    userProfileImage.x = initialX - (scrollWithDamping / 2f)
                    lastUpdatedX = userProfileImage.x
                    overScrolledDistance = scrollWithDamping
                    Timber.d(
                        " initialHeight ${initialHeight} profileImageView.x ${userProfileImage.x} scrollWithDamping$scrollWithDamping overScrolledDistance: $scrollWithDamping"
                    )
                    Timber.d("image expanded")
                } else {
                    // image is contracting
                    val layoutParam = userProfileImage.layoutParams
                    val newWidth = initialHeight + scrollWithDamping
                    val existingWidth = layoutParam.width

                    // The params are reassigned only on a real change, because setting
                    // layoutParams requests a new layout.
                    if (newWidth != existingWidth) {
                        layoutParam.width = newWidth
                        userProfileImage.layoutParams = layoutParam
                    }

                    // x moves right by half of what has been given back since the last expansion.
                    // After an expansion to 60 at x 310, a scroll of 20 gives 310 + 20 = 330. A
                    // scroll of 0 gives 340, which is initialX again.
                    val newX = (lastUpdatedX + ((overScrolledDistance - scrollWithDamping) / 2f))
                    if (newX != userProfileImage.x) {
                        userProfileImage.x = newX
                    }
                    Timber.d(" initialHeight ${initialHeight} lastUpdatedX ${lastUpdatedX} scrollWithDamping$scrollWithDamping")
                }
            }
        })

        // the tool tip is shown only once
        val prefs = viewModel.sharedPrefs
        // The key defaults to true, so the first resume shows the tooltip and writes false, and
        // later resumes skip this block. ToolTipHideRunnable is posted to run 2000 ms later.
        if (prefs.preferences.getBoolean(prefs.showProfileTipKey, true)) {
            profileToolTipContainer.visibility = View.VISIBLE
            profileToolTipRunnable = ToolTipHideRunnable(this)
            handler.postDelayed(profileToolTipRunnable!!, 2000)
            val shownPrefs = viewModel.sharedPrefs
            shownPrefs.preferences.edit().putBoolean(shownPrefs.showProfileTipKey, false).apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This fragment receives the image's value changes, and the next and FAB clicks are handed
        // to listener objects that hold the fragment.
        view.findViewById<SquareImageView>(R.id.userProfileImage).setValueChanged(this)
        view.findViewById<Button>(R.id.profilePictureNextButton).setOnClickListener(
                PictureNextClickListener(fragment = this)
        )
        view.findViewById<FloatingActionButton>(R.id.userProfileFabButton).setOnClickListener(
            ProfilePictureClickListener(this)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two codes used by showPhotoOptions are handled. If no image path comes back,
        // the stored URI is kept, and the picture is still re-shown from the view model.
        if (requestCode == 5003 || requestCode == 5004) {
            val imagePath = data?.getSerializableExtra("profileImageData")
            val picSource = data?.getSerializableExtra("source")
            Timber.d("image path ====> $imagePath ${imagePath != null} source $picSource")
            if (imagePath != null) {
                viewModel.setProfilePictureUri(imagePath.toString())
                viewModel.mediaChoice.value = picSource.toString()
            }

            showProfilePicture(viewModel.getProfilePictureUri())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_profile_picture, container, false)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onValueChanged(value: Int) {
        // initialHeight and initialX are set only while initialHeight is still 0. initialX is half
        // the screen width minus half the image. With a screen 1080 wide and a value of 400, that
        // is 540 - 200 = 340.
        if (initialHeight == DEFAULT_INDEX) {
            initialHeight = value
            initialX =
                ((DisplayUtils.getDisplayMetrics().widthPixels) / 2) - (initialHeight / 2f)
        }


        // The overlay is sized to a square of the base width, and its touch listener and the
        // scroll damping are re-applied on every value change.
        val layoutParams =
            LinearLayout.LayoutParams(initialHeight, initialHeight)
        profilePicTransparentOverlay.setOnTouchListener(
            ProfilePictureTouchListener(this)
        )
        profilePicTransparentOverlay.layoutParams = layoutParams
        userProfilePictureBounce.setIncrementalDamping(false)
        userProfilePictureBounce.setDamping(5f)
    }

    private fun showProfilePicture(path: String?) {
        Timber.d("path : $path ${path != null}")
        // A null path disables the next button. A non-null path is loaded with both the disk and
        // memory caches skipped, so a new file at the same path is not served from cache.
        path?.let {
            profilePictureNextButton.isEnabled = true
            Glide.with(requireContext())
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(userProfileImage)
            Timber.d("path not null")
        } ?: run {
            profilePictureNextButton.isEnabled = false
            Timber.d("path null")
        }
    }

    fun showPhotoOptions() {
        try {
            val optionDialogFrag = OptionMenuFragment().apply {
                setMenuListener(object :
                    OptionMenuFragment.MenuItemClickListener {
                    override fun onMenuItemClick(index: Int) {

                        // Index 0 starts the camera flow with code 5003, and 1 starts the gallery
                        // flow with 5004. Any other index does nothing. The labels passed to
                        // setMenuItems below are listed in that same order.
                        when (index) {
                            DEFAULT_INDEX -> {
                                CameraActivity.launcher.start(
                                        "CAMERA",
                                        this@ProfilePictureFragment.requireActivity(),
                                        5003, 1
                                )
                            }

                            1 -> {
                                CameraActivity.launcher.start(
                                        "GALLERY",
                                        this@ProfilePictureFragment.requireActivity(),
                                        5004, 1
                                )
                            }
                        }
                    }
                })
                setMenuItems(menus = arrayOf("Take Photo", "Choose Photo"))
            }
            optionDialogFrag.show(parentFragmentManager, "ProfileOption")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


}
