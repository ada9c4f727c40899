/*
 * Shows a user's profile as a square header image that widens on overscroll, a photo grid and a
 * floating action button whose job depends on the profile type and on the friendship relation.
 * onCreate reads the intent extras and wires the views. onStart fetches the profile through the
 * view model when none is held yet. The handler objects built with this activity (observers,
 * listeners, runnables) receive the activity itself. The public methods below update the relation,
 * the button icon and the menu items. onActivityResult handles results from the edit screen
 * (1001), request code 1002 and the image slider (1003).
 */
package me.evtelor.app.views.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.LoadingDialogActivity
import app.data.repository.AcceptFriendRequestResource
import app.data.repository.SendFriendRequestResource
import app.models.OptionMenuFragment
import app.ui.dialog.TwoButtonDialog
import app.dialog.ActionsOverlay
import app.core.shared.views.profile.BioLinkClickListener
import app.profile.handlers.DialogDismissListener
import app.profile.handlers.FriendRequestObserver
import app.profile.handlers.FriendsListClickListener
import app.profile.handlers.HideTooltipRunnable
import app.profile.handlers.ProfileMenuListener
import app.profile.handlers.UnfriendConfirmListener
import app.profile.handlers.UserProfileFriendStatusObserver
import app.profile.handlers.UserProfileObserver
import app.profile.handlers.UserProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import tools.logging.core.Logger
import utils.display.metrics.DisplayUtils
import me.evtelor.app.R
import me.evtelor.app.customview.ProfileAboutTextView
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.enum_.UserRelation
import me.evtelor.app.utils.overscrollbounce.BounceScrollView
import me.evtelor.app.utils.squareimage.SquareImageView
import me.evtelor.app.views.chat.individualthread.ChatActivity
import me.evtelor.app.views.editProfile.EditProfileActivity

class UserProfileActivity : LoadingDialogActivity(), View.OnClickListener,
    SquareImageView.ValueChangedListener, View.OnTouchListener,
    ProfilePhotoListAdapter.OnItemClickListener {
    /**
     * Holds the "profile_type" extra. Only "view_type_1" and "view_type_2" are branched on. With
     * any other value or null, the button does nothing, the app bar keeps its defaults and back
     * uses the reverse slide animation.
     */
    @JvmField var profileType: String? = null
    /**
     * In the shown code it is set only by handleFriendRequestStatus and read only in onClick.
     */
    lateinit var relation: UserRelation

    /**
     * Read in onCreate with a default of 0 and passed with !! to fetchProfile. observeProfile
     * therefore needs onCreate to have run first.
     */
    private var fromDiscovery: Int? = null
    /**
     * Stays -1 when the intent has no "userID" extra. It is sent to the repositories as a Long or
     * as its decimal string.
     */
    @JvmField var userId: Long = -1
    @JvmField var lastPosition = 0
    /**
     * Holds the hide task most recently posted by showTooltip.
     */
    @JvmField var tooltipHideTask: Runnable? = null
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * tooltip task posted here runs on that thread.
     */
    @JvmField val handler = Handler()

    lateinit var photoGallery: RecyclerView
    lateinit var actionButton: FloatingActionButton

    /**
     * Its value callbacks go to onValueChanged, which sets the header geometry from the first
     * value.
     */
    lateinit var profileImageView: SquareImageView
    /**
     * Zero means the header size is not known yet. The first nonzero value from onValueChanged is
     * kept for the activity's lifetime.
     */
    private var initialHeight = 0
    private var initialX = 0f
    /**
     * Holds the x and damping from the last expanded overscroll event. The collapse branch
     * measures its position from them.
     */
    var lastUpdatedX = 0f
    private var scrollDamping = 0
    /**
     * Two columns, created when the activity is constructed with the activity as context.
     */
    @JvmField var gridLayoutManager = GridLayoutManager(this, 2)
    val viewModel: UserProfileViewModel by viewModel()
    /**
     * Filled with "Block" and "Report" in onCreate. setFriendActions inserts "Unfriend" at index
     * 2, which requires both of those to be present. The menu copies the list each time it opens.
     */
    private val menuOptions = ArrayList<String>()

    /**
     * Routes the app bar's home icon through onBackPressed, so it plays the same exit animation.
     */
    public override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1001 is the edit screen started from the button on a view_type_2 profile. The profile is
        // fetched again only when that screen reports isProfileUpdated true.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Logger.debug("isProfileUpdated " + data?.getBooleanExtra("isProfileUpdated", false))
            if (data?.getBooleanExtra("isProfileUpdated", false)!!) {
                observeProfile()
            }
        }
        // 1003 is the image slider started in onPhotoClick. Each id in the returned list marks
        // every slider model with the same id with setIsLiked(2). For example, [5, 9] updates the
        // models with ids 5 and 9, and null entries are skipped.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            val reactionStatus = data?.getIntegerArrayListExtra("reactionStatus")
            Logger.debug("isPhotoTileReactionChanged $reactionStatus")
            reactionStatus?.forEach {
                viewModel.imageSliderModels?.forEach { i ->
                    if (it != null) {
                        if (i.getId() == it) {
                            i.setIsLiked(2)
                        }
                    }
                }
            }
        }
        // A 1002 result whose shouldClose extra is true closes this screen as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            if (data?.getBooleanExtra("shouldClose", false)!!) {
                finish()
            }
        }
    }

    /**
     * The pending transition is chosen after super finishes the activity. It is a fade for
     * view_type_1 and a reverse slide for everything else.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (profileType == "view_type_1") {
            overridePendingTransition(R.anim.nothing, R.anim.fade_out)
        } else {
            overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse)
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Only the floating button is handled. Clicks from other views that use this
                // listener are ignored.
                R.id.fab -> {
                    when (profileType) {
                        "view_type_1" -> {

                            // Haptic feedback is only requested on API 27 and above.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, 2)
                            }
                            // relation is lateinit and must be set before the button is tapped on
                            // a view_type_1 profile. A tap before it is set is ignored.
                            if (!::relation.isInitialized) return
                            when (relation) {
                                // With no relation yet, an overlay is shown over the button for
                                // 1000 and a friend request is sent. The result reaches
                                // FriendRequestObserver, and the observation is tied to this
                                // activity's lifecycle.
                                UserRelation.NONE -> {

                                    val actionsOverlay = ActionsOverlay()
                                    actionsOverlay.show(this.actionButton, this, 1000, null)
                                    Logger.debug("Friend Req send init")
                                    val repository = viewModel.userRepository
                                    val friendshipRepository = repository.friendRequestRepository
                                    SendFriendRequestResource(
                                        friendshipRepository,
                                        userId.toString(),
                                        friendshipRepository.appExecutors
                                    ).asLiveData()
                                        .observe(this, FriendRequestObserver(this))
                                }
                                // When the other user has already sent a request, the overlay gets
                                // a custom view with a tick icon and message text, and then the
                                // request is accepted through observeRelationStatus.
                                UserRelation.FRIEND_REQ_RECEIVED -> {

                                    val rippleView = LayoutInflater.from(this)
                                        .inflate(R.layout.profile_actions_overlay, null)
                                    rippleView.findViewById<TextView>(R.id.rippleContent).text =
                                        context.getString(
                                            R.string.ripple_message_1
                                        )
                                    rippleView.findViewById<ImageView>(R.id.rippleActionIcon)
                                        .setImageResource(R.drawable.ic_overlay_tick)
                                    val actionsOverlay = ActionsOverlay()
                                    actionsOverlay.show(this.actionButton, this, 1000, rippleView)
                                    observeRelationStatus()
                                }
                                // When a request is pending from this side, a confirmation dialog
                                // is shown. The button labelled "Withdraw" runs
                                // UnfriendConfirmListener and "Cancel" runs DialogDismissListener.
                                UserRelation.FRIEND_REQ_SEND -> {

                                    val listener =
                                        UnfriendConfirmListener(this)
                                    val button1 = resources.getString(R.string.withdraw_req_title)
                                    val button2 =
                                        resources.getString(R.string.withdraw_req_message)
                                    val dialog = TwoButtonDialog(
                                        this, button1, button2, false,
                                        null, false
                                    )
                                    dialog.negativeListener = listener
                                    dialog.alertDialog.dismiss()
                                    dialog.buttonsHidden = true
                                    dialog.negativeButton.text = "Withdraw"
                                    dialog.positiveListener = DialogDismissListener.INSTANCE
                                    dialog.alertDialog.dismiss()
                                    dialog.positiveButton.text = "Cancel"
                                    dialog.show()
                                }
                                // Opens the chat with the small profile photo URL. The URL is null
                                // if any link in the profile chain is missing.
                                UserRelation.ALREADY_FRIENDS -> {
                                    // A missing full name is passed as an empty string.
                                    ChatActivity.openChat(this, userId,
                                        viewModel.getProfile()?.getDetails()
                                            ?.getProfile()?.getProfilePhoto()?.getUrl()?.getSmall(),
                                        viewModel.getProfile()?.getDetails()?.getProfile()?.getFullName().orEmpty(),
                                        false
                                    )
                                }
                            }
                        }
                        "view_type_2" -> {
                            // Started for result 1001 so an edit can trigger a refresh. The
                            // fallback start in the catch asks for no result, so no 1001 result
                            // comes back that way.
                            try {
                                startActivityForResult(
                                    Intent(
                                        this,
                                        EditProfileActivity::class.java
                                    ), 1001
                                )
                            } catch (e: ClassCastException) {
                                Intent(this, EditProfileActivity::class.java).apply {
                                    this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                }.also {
                                    startActivity(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below.
        setContentView(R.layout.view_user_profile)

        // Added before anything can call setFriendActions, whose insert at index 2 depends on
        // these two entries.
        menuOptions.add("Block")
        menuOptions.add("Report")

        // transitionName is written to the companion, so every instance of this activity sees the
        // value from the latest onCreate.
        profileType = intent?.getStringExtra("profile_type")
        transitionName = intent?.getStringExtra("trans_name")
        fromDiscovery = intent?.getIntExtra("fromDiscovery", 0)
        intent?.also {
            userId = it.getLongExtra("userID", -1)
        }
        Logger.debug("TempTempProfileActivity onCreate ===> ")
        photoGallery = findViewById(R.id.photo_gallery)

        actionButton = findViewById(R.id.fab)
        actionButton.setOnClickListener(this)

        profileImageView = findViewById(R.id.profile_image)
        // The picture comes from the "profilePicture" extra. DiskCacheStrategy.ALL caches both the
        // source and the transformed image.
        Glide.with(this).load(intent.getStringExtra("profilePicture"))
            .error(Glide.with(this).load(-1))
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImageView)
        profileImageView.setValueChanged(this)

        Logger.debug("fragmentType $profileType")

        val bioContainer: ViewGroup = findViewById<ProfileAboutTextView>(R.id.bioLinkContainer)

        // The bio is shown on one line and truncated at the end with an ellipsis.
        bioContainer.findViewById<TextView>(R.id.bioAboutText).isSingleLine = true
        bioContainer.findViewById<TextView>(R.id.bioAboutText).ellipsize =
            TextUtils.TruncateAt.END
        bioContainer.findViewById<TextView>(R.id.bioAboutText).setTextColor(
            bioContainer.context.getColor(R.color.color_hayatt)
        )
        // Set the OnClickListener for the ProfileAboutTextView
        findViewById<ProfileAboutTextView>(R.id.bioLinkContainer).view.setOnClickListener(
            BioLinkClickListener(
                this
            )
        )
        findViewById<ConstraintLayout>(R.id.scroll_container)

        // Tapping the common friends text runs FriendsListClickListener.
        findViewById<TextView>(R.id.common_friends).setOnClickListener(
            FriendsListClickListener(this)
        )

        findViewById<EvtelorAppBar>(R.id.userProfileAppBar).setupAppBarListener(this)
        findViewById<EvtelorAppBar>(R.id.userProfileAppBar).setElevation(0.1f)
        // view_type_2 is treated as "MY_PROFILE" in onPhotoClick. It hides the options menu and
        // the common friends text, and turns the button into an edit button.
        if (profileType == "view_type_2") {
            findViewById<EvtelorAppBar>(R.id.userProfileAppBar).hideOptionMenu()
            findViewById<EvtelorAppBar>(R.id.userProfileAppBar).setHomeIcon(R.drawable.ic_back_arrow)
            actionButton.setImageResource(R.drawable.ic_edit_profile)
            findViewById<TextView>(R.id.common_friends).visibility = View.GONE

        } else if (profileType == "view_type_1") {
            // Gives the header image the shared element name from the intent, so the entry
            // transition can match it. The options menu starts dimmed.
            profileImageView.transitionName = transitionName
            findViewById<EvtelorAppBar>(R.id.userProfileAppBar).setOptionMenu(R.drawable.ic_options_icon_white)
            findViewById<EvtelorAppBar>(R.id.userProfileAppBar).dimOptionMenu()
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.debug(" measuredWidth onStart " + profileImageView.width + " data: " + viewModel.getProfile())
        // A fetch happens only when the view model has no profile yet. Coming back to this screen
        // does not fetch again; a 1001 result is what forces a refresh.
        if (viewModel.getProfile() == null) {
            observeProfile()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Every touch on the image overlay is consumed, and the bounce scroll view is told not to
        // intercept it.
        findViewById<BounceScrollView>(R.id.bounceScrollView).requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onValueChanged(value: Int) {
        // Centres the header horizontally using the first value. For example, a screen 1080 wide
        // and a value of 400 give initialX = 540 - 200 = 340. The halving of widthPixels uses
        // integer division, so 1081 also gives 540.
        if (initialHeight == 0) {
            initialHeight = value
            initialX = DisplayUtils.getDisplayMetrics().widthPixels / 2 - initialHeight / 2f
            profileImageView.x = initialX
            Logger.debug("initialX ==> $initialX")
        }

        // The overlay that catches touches is sized to the original square size on every call. The
        // overscroll listener is also registered again on every call, with a fixed damping of 5.
        val scrollLayoutParams =
            ConstraintLayout.LayoutParams(initialHeight, initialHeight)

        findViewById<View>(R.id.image_overlay).setOnTouchListener(this)
        findViewById<View>(R.id.image_overlay).layoutParams = scrollLayoutParams

        findViewById<BounceScrollView>(R.id.bounceScrollView).setIncrementalDamping(false)
        findViewById<BounceScrollView>(R.id.bounceScrollView).setDamping(5f)
        findViewById<BounceScrollView>(R.id.bounceScrollView).setOnOverScrollListener(object :
            BounceScrollView.OverScrollListener {
            // Expanding widens the image by the damped scroll and moves it left by half of that,
            // so its centre stays put. With initialHeight 400, initialX 340 and a damping of 60,
            // the width becomes 460 and x becomes 310, which is stored with the 60.
            override fun onOverScroll(expanded: Boolean, scrollWithDamping: Int) {
                if (expanded) {
                    val layoutParams = profileImageView.layoutParams
                    layoutParams.width = initialHeight.plus(scrollWithDamping)
                    profileImageView.layoutParams = layoutParams
                    profileImageView.x = initialX - scrollWithDamping / 2f
                    lastUpdatedX = profileImageView.x
                    scrollDamping = scrollWithDamping
                    Logger.debug(" initialHeight " + initialHeight + " profileImageView.x " + profileImageView.x + " scrollWithDamping" + scrollWithDamping + " initialX " + initialX + " width ==> " + layoutParams.width)
                    Logger.debug("image expanded")
                } else {
                    val layoutParams = profileImageView.layoutParams
                    if (initialHeight.plus(scrollWithDamping) != layoutParams.width) {
                        layoutParams.width = initialHeight.plus(scrollWithDamping)
                        profileImageView.layoutParams = layoutParams
                    }
                    val x = (lastUpdatedX + (scrollDamping - scrollWithDamping) / 2f)
                    if (x != profileImageView.x) {
                        profileImageView.x = x
                        Logger.debug(" initialHeight " + initialHeight + " lastUpdatedX " + lastUpdatedX + " scrollWithDamping" + scrollWithDamping + " X: =====> " + x + " view.x " + profileImageView.x)
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun onPhotoClick(position: Int) {
        Logger.debug(" data " + viewModel.imageSliderModels)
        // Nothing happens while the slider models are null. profileType must be set here, because
        // it is unwrapped with !!.
        viewModel.imageSliderModels?.also { data ->
            val fragmentType = profileType!!
            val activityFor =
                if (fragmentType == "view_type_2") "MY_PROFILE" else "OTHERS_PROFILE"
            // The slider is started by class name and for result 1003, with fade animations. Its
            // reaction changes come back in onActivityResult.
            Intent().setClassName(this@UserProfileActivity, "me.evtelor.app.views.gallery.ImageSliderActivity").apply {
                val options = ActivityOptions.makeCustomAnimation(
                    this@UserProfileActivity,
                    R.anim.fade_in,
                    R.anim.fade_out
                ).toBundle()
                putExtra("data", data)
                putExtra("position", position)
                putExtra("activityFor", activityFor)
                startActivityForResult(this, 1003, options)
            }
        }
    }

    // Show the tooltip
    fun showTooltip(text: String) {
        findViewById<TextView>(R.id.tooltipContent).text = text
        findViewById<LinearLayout>(R.id.profileToolTipContainer).visibility = View.VISIBLE

        // Prepare to hide tooltip
        tooltipHideTask = HideTooltipRunnable(this)
        // HideTooltipRunnable runs 2000 ms later on handler.
        handler.postDelayed(tooltipHideTask!!, 2000)
    }

    override fun onOptionMenuClick() {
        try {
            // The menu is built from menuOptions as they are at the moment of the tap, so
            // "Unfriend" only appears after setFriendActions. Any exception is logged and not
            // rethrown.
            val menu = OptionMenuFragment().apply { setMenuListener(ProfileMenuListener(this@UserProfileActivity)) }
            menu.setMenuItems(menuOptions.toTypedArray())
            menu.show(supportFragmentManager, "ProfileOption")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("ERROR: ${e.message}")
        }
    }

    fun observeProfile() {
        // Removes this activity's observers from the LiveData that fetchProfile returns, then
        // observes it with UserProfileObserver. Both calls need fromDiscovery to be set.
        viewModel.fetchProfile(userId, fromDiscovery!!).removeObservers(this@UserProfileActivity)
        viewModel.fetchProfile(userId, fromDiscovery!!)
            .observe(this, UserProfileObserver(this))
    }

    fun setFriendRequestIcon() {
        actionButton.setImageResource(R.drawable.ic_send_friend_request)
    }

    /**
     * Only restores the send-request icon. relation is left unchanged.
     */
    fun resetActionButton() {
        setFriendRequestIcon()
    }

    /** The server answers status 4 when this user has already sent a request: offer to accept. */
    fun handleFriendRequestStatus() {
        relation = UserRelation.FRIEND_REQ_RECEIVED
        actionButton.setImageResource(R.drawable.ic_action_accept_friend_req)
    }

    /**
     * Switches the button to the message icon and adds "Unfriend" after "Block" and "Report". This
     * method does not change relation, and each call inserts one more entry.
     */
    fun setFriendActions() {
        actionButton.setImageResource(R.drawable.ic_action_message)
        menuOptions.add(2, "Unfriend")
    }

    /**
     * Values held here are shared by every instance of this activity, not kept per screen.
     */
    companion object {
        var transitionName: String? = null
        @JvmField val companion = this
    }

    /**
     * Accepts the pending request from userId. The outcome goes to
     * UserProfileFriendStatusObserver, which observes for as long as this activity's lifecycle
     * allows.
     */
    private fun observeRelationStatus() {
        val friendshipRepository = viewModel.userRepository.friendRequestRepository
        AcceptFriendRequestResource(
            friendshipRepository, userId, friendshipRepository.appExecutors
        ).asLiveData()
            .observe(this@UserProfileActivity, UserProfileFriendStatusObserver(this))
    }
}
