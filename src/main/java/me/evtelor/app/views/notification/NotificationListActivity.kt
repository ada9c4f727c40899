/*
 * Shows the user's notification list with swipe-to-refresh, paged loading and per-item actions.
 * loadNotifications observes the view model's result through NotificationListObserver.
 * refreshAdapter turns the notifications list into adapter rows by inserting "Today" and "Earlier"
 * header entries, or shows the empty-state fragment when there is nothing to show. Item callbacks
 * from NotificationAdapter open chats, profiles and photos, confirm deletions or accept friend
 * requests, while ids reported through onNotificationSeen collect in selectedIds and are sent in
 * onPause. onResume reloads from scratch unless the screen is returning from the photo viewer
 * opened in onPhotoClicked.
 */
package me.evtelor.app.views.notification

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.ArraySet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.repository.AcceptFriendRequestResource
import app.data.repository.NotificationSeenResource2
import app.data.repository.NotificationSeenResource
import app.ui.LoadingDialogActivity
import app.ble.scan.ViewUtils
import app.core.common.util.isToday
import app.notification.ui.CloseDialogListener
import app.notification.ui.DeleteDialogListener
import app.notification.ui.DismissDialogListener
import app.notification.ui.FriendRequestResultObserver
import app.notification.ui.ItemDeleteDialogListener
import app.notification.ui.NotificationAdapter
import app.notification.ui.NotificationListObserver
import app.notification.ui.NotificationRefreshListener
import app.notification.ui.NotificationRemovalObserver
import app.notification.ui.NotificationViewModel
import app.notification.ui.ResponseStatusObserver
import app.models.EndlessScrollListener
import app.ui.dialog.TwoButtonDialog
import logging.core.Logger
import kotlin.LazyThreadSafetyMode
import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.BaseResponse
import me.evtelor.app.data.network.model.NotificationDetails
import me.evtelor.app.enum_.Notification
import me.evtelor.app.views.chat.individualthread.ChatActivity
import me.evtelor.app.views.gallery.ImageSliderModel
import me.evtelor.app.views.home.MainActivity
import me.evtelor.app.views.states.AppStateFragment

class NotificationListActivity : LoadingDialogActivity(), NotificationAdapter.NotificationListener {
    companion object {
        const val DEFAULT = 0
    }

    /**
     * Created on the first empty state and reused by later showEmptyState calls.
     */
    @JvmField var emptyStateFragment: AppStateFragment? = null

    /**
     * Stays null until the first non-empty refreshAdapter call creates it; after that its rows are
     * swapped in place.
     */
    @JvmField var adapter: NotificationAdapter? = null

    /**
     * Assigned in onCreate before any scrolling can happen.
     */
    lateinit var scrollListener: EndlessScrollListener

    private val viewModel: NotificationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, NotificationViewModel::class, null, null)
    }

    /**
     * Reset to empty on each full reload in onResume. While it is empty, scrolling to the end of
     * the list loads nothing more.
     */
    @JvmField var filterQuery = ""

    /**
     * Holds the source list without headers; refreshAdapter copies it and adds headers only to the
     * copy.
     */
    @JvmField val notifications = arrayListOf<NotificationDetails>()

    /**
     * Set to false by onPhotoClicked so the next onResume skips the reload; onResume then sets it
     * back to true.
     */
    private var shouldRefresh = true

    /**
     * Holds the ids reported by onNotificationSeen, each kept once, so that deleteSelected can
     * send them together.
     */
    @JvmField var selectedIds: ArraySet<Int> = ArraySet()


    override fun onProfileClicked(data: NotificationDetails) {
        // Nothing happens without a source user id. A missing small photo URL or full name is
        // passed as an empty string.
        data.source?.userUID?.let {
            ChatActivity.openChat(
                context,
                it,
                data.source?.profilePhoto?.url?.small.orEmpty(),
                data.source?.fullName.orEmpty(),
                false
            )
        }
    }

    /**
     * Hides the loading shimmer and shows the list. showEmptyState also calls this before hiding
     * the list again.
     */
    fun showNotificationList() {
        findViewById<View>(R.id.notificationShimmer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.notificationListView).visibility = View.VISIBLE
    }

    fun refreshAdapter() {
        // An empty list shows the empty state and leaves any existing adapter rows untouched.
        if (notifications.isEmpty()) {
            showEmptyState()

            return
        }

        Logger.log("Size: ${notifications.size}")

        // Headers are inserted into this copy, so its indexes run ahead of those in notifications
        // by the number of headers already added.
        val updatedList = ArrayList(notifications)

        // A "Today" header goes first when the newest item is from today; a single
        // "Earlier" header is placed before the first older item, then the scan stops.
        run loop@{
            notifications.forEachIndexed { position, notification ->
                Logger.log("Position ==> position $position")

                when (position) {
                    0 -> {
                        // A null createdAt counts as not today here, so such a list starts with an
                        // Earlier header and the scan ends.
                        if (notification.createdAt?.isToday() == true) {
                            updatedList.add(
                                position,
                                NotificationDetails(null, 0, null, 4000, "Today", null, null)
                            )

                            Logger.log("start today $position")

                            // return@forEachIndexed only moves on to the next item, while
                            // return@loop ends the whole scan.
                            return@forEachIndexed
                        } else {
                            updatedList.add(
                                position,
                                NotificationDetails(null, 0, null, 4000, "Earlier", null, null)
                            )

                            Logger.log("start this week $position")

                            return@loop
                        }
                    }

                    else -> {
                        // position + 1 accounts for the Today header already at index 0. For
                        // example, [today, today, older] becomes [Today, n0, n1, Earlier, n2]. A
                        // null createdAt matches neither true nor false, so no header is placed
                        // before that item.
                        if (notification.createdAt?.isToday() == false) {
                            updatedList.add(
                                position + 1,
                                NotificationDetails(null, 0, null, 4000, "Earlier", null, null)
                            )

                            Logger.log("final this week $position")

                            return@loop
                        }
                    }
                }
            }
        }

        when (adapter) {
            null -> {
                adapter = NotificationAdapter(
                    this@NotificationListActivity,
                    updatedList,
                    this@NotificationListActivity
                )

                findViewById<RecyclerView>(R.id.notificationListView).adapter = adapter
            }

            else -> {
                // Open swipe rows are closed before the rows are replaced, and the whole list is
                // then rebound with notifyDataSetChanged.
                adapter?.viewBinderHelper?.closeAll()
                adapter?.let {
                    it.notifications = updatedList
                    it.notifyDataSetChanged()
                }

                Logger.log("adapter setValues")
            }
        }
    }

    override fun onPhotoClicked(data: NotificationDetails) {
        // Keeps the list from reloading when this screen resumes after the photo viewer closes.
        shouldRefresh = false

        data.tile?.let {
            it.url?.large?.let { photo ->
                val sliderModel = ImageSliderModel(photo, data.tile?.id!!)
                val sliderModels = arrayListOf(sliderModel)

                // The viewer is started by class name with a one-item list, opened at position 0
                // with a fade transition.
                val imageSliderIntent = Intent().setClassName(this, "me.evtelor.app.views.gallery.ImageSliderActivity")
                val options = ActivityOptions.makeCustomAnimation(
                    this,
                    R.anim.fade_in,
                    R.anim.fade_out
                ).toBundle()

                imageSliderIntent.putExtra("data", sliderModels)
                imageSliderIntent.putExtra("position", 0)

                imageSliderIntent.putExtra(
                    "activityFor",
                    if ("view_type_2" == "view_type_2") "MY_PROFILE" else "OTHERS_PROFILE"
                )

                ContextCompat.startActivity(this, imageSliderIntent, options)
            }
        }
    }

     /**
      * Sends this single notification's id through NotificationSeenResource, and
      * NotificationRemovalObserver receives the result together with the item. The id must be
      * non-null, because !! runs before the let.
      */
     fun markAsRead(notificationDetails: NotificationDetails) {
         val ids = intArrayOf(notificationDetails.id!!)
         notificationDetails.id?.let {
             val notificationRepository = viewModel.repository
             val result = MutableLiveData<BaseResponse>()
             NotificationSeenResource(notificationRepository, result, ids, notificationRepository.appExecutors)
                 .asLiveData()
                 .observe(this, NotificationRemovalObserver(this, notificationDetails))
         }
    }

    /**
     * Does nothing when no ids were collected. Otherwise it sends all of selectedIds in one
     * NotificationSeenResource2 request and reports the status through ResponseStatusObserver.
     */
    fun deleteSelected() {
        if (selectedIds.size > 0) {
            val model = viewModel
            val ids = selectedIds.toIntArray()
            val notificationRepository = model.repository
            val result = MutableLiveData<BaseResponse>()
            NotificationSeenResource2(notificationRepository, result, ids, notificationRepository.appExecutors)
                .asLiveData()
                .observe(this, ResponseStatusObserver(this))
        }
    }

    /**
     * Hides the shimmer by calling showNotificationList, then swaps the list for the empty-message
     * container.
     */
    fun showEmptyState() {
        showNotificationList()
        findViewById<RecyclerView>(R.id.notificationListView).visibility = View.GONE
        findViewById<FrameLayout>(R.id.emptyMessageContainer).visibility = View.VISIBLE

        if (emptyStateFragment == null) {
            emptyStateFragment =
                AppStateFragment.newInstance(AppStateFragment.State.NOTIFICATION_LIST_EMPTY)
        }

        // replace puts the single reused fragment back into the container each time, so repeated
        // calls do not stack fragments.
        supportFragmentManager.beginTransaction()
            .replace(R.id.emptyMessageContainer, emptyStateFragment!!)
            .commit()
    }

    override fun onHomeClick() {
        super.onHomeClick()
        // The app bar's home action follows the same path as the back key.
        onBackPressed()
    }


    /**
     * Accepts a friend request from the notification's source user; a missing source or userUID
     * makes !! throw. FriendRequestResultObserver receives the result along with the notification.
     */
    override fun onMarkedSeen(data: NotificationDetails) {
        val model = viewModel
        val userUID: Long = data.source?.userUID!!
        val friendRepository = model.friendRepository
        AcceptFriendRequestResource(friendRepository, userUID, friendRepository.appExecutors)
            .asLiveData()
            .observe(this, FriendRequestResultObserver(this, data))

    }



    override fun onDeleteRequested(data: NotificationDetails, position: Int) {
        // Friend-request notifications get a Decline dialog whose positive action goes to
        // DeleteDialogListener. All other types, including a null type, get a Delete dialog
        // handled by ItemDeleteDialogListener.
        if (data.type != null && data.type == Notification.FRIEND_REQUEST.typeID) {
            val message = getString(R.string.unfriend_user_message)
            val positiveListener = DeleteDialogListener(this, data)
            val negativeListener = CloseDialogListener.INSTANCE
            val twoButtonDialog = TwoButtonDialog(this, "Decline Friend Request?", message, false, null, false)
            twoButtonDialog.positiveListener = positiveListener
            twoButtonDialog.dialog.dismiss()
            twoButtonDialog.buttonsHidden = true
            twoButtonDialog.okButton.text = "Decline"
            twoButtonDialog.negativeListener = negativeListener
            twoButtonDialog.dialog.dismiss()
            twoButtonDialog.noButton.text = "Cancel"
            twoButtonDialog.show()
        } else {
            val positiveListener = ItemDeleteDialogListener(this, data)
            val negativeListener = DismissDialogListener.INSTANCE
            val twoButtonDialog = TwoButtonDialog(
                this,
                "Delete notification?",
                "You cannot undo this action.",
                false,
                null,
                false
            )
            twoButtonDialog.positiveListener = positiveListener
            twoButtonDialog.dialog.dismiss()
            twoButtonDialog.buttonsHidden = true
            twoButtonDialog.okButton.text = "Delete"
            twoButtonDialog.negativeListener = negativeListener
            twoButtonDialog.dialog.dismiss()
            twoButtonDialog.noButton.text = "Cancel"
            twoButtonDialog.show()
        }
    }

    override fun onNotificationSeen(data: NotificationDetails) {
        // The id must be non-null, and a repeated report of the same id is ignored.
        if (!selectedIds.contains(data.id!!)) {
            selectedIds.add(data.id!!)
        }
    }

    override fun onDismissed(data: NotificationDetails) {
        // Opens the source user's profile by class name and waits for a result; when there is no
        // source user id, nothing happens.
        data.source?.userUID?.let {
            val intent = Intent().setClassName(this, "me.evtelor.app.views.profile.UserProfileActivity")
            intent.putExtra("trans_name", null as String?)
            intent.putExtra("userID", it)
            intent.putExtra("profile_type", "view_type_1")
            intent.putExtra("fromDiscovery", 0)
            intent.putExtra("profilePicture", null as String?)
            startActivityForResult(intent, 1002)
        }
    }



    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When this is the only activity in its task, back opens MainActivity with a slide-up
        // animation and finishes this screen instead of leaving the app.
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            val options = ActivityOptions.makeCustomAnimation(
                context,
                R.anim.bottom_up,
                R.anim.nothing
            ).toBundle()
            startActivity(intent, options)
            finish()
        } else {
            super.onBackPressed()
            // This is applied right after the normal back handling so the closing animation
            // replaces the default one.
            overridePendingTransition(R.anim.nothing, R.anim.top_to_bottom_reverse)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)

        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        findViewById<RecyclerView>(R.id.notificationListView).layoutManager = layoutManager
        findViewById<EvtelorAppBar>(R.id.appBar).setupAppBarListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNotification).setProgressBackgroundColorSchemeColor(
            Color.WHITE
        )
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNotification).setColorSchemeColors(
            getColor(R.color.color_tony_stark)
        )
        // Pull-to-refresh is handed to NotificationRefreshListener along with this activity.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNotification).setOnRefreshListener(
            NotificationRefreshListener(this)
        )
        // Later pages are requested through loadNotifications without the shimmer, and only while
        // filterQuery is non-empty.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                Logger.log(" page $page totalItemsCount $totalItemsCount")
                if (filterQuery.isNotEmpty()) {
                    loadNotifications(showShimmer = false)
                }
            }
        }

        findViewById<RecyclerView>(R.id.notificationListView).addOnScrollListener(scrollListener)
        // Any touch on the list closes open swipe rows. Returning false lets the list and its rows
        // still handle the touch.
        findViewById<RecyclerView>(R.id.notificationListView).addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                adapter?.viewBinderHelper?.closeAll()

                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                adapter?.viewBinderHelper?.closeAll()
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
    }

    override fun onPause() {
        // Sends the collected seen ids before the screen goes into the background, then clears the
        // first-call flag in shared preferences.
        deleteSelected()
        viewModel.sharedPreferences.saveLoadNotificationsFirstCall(false)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (shouldRefresh) {
            // A full reload starts from an empty query and an empty list, with the shimmer shown.
            filterQuery = ""
            notifications.clear()
            loadNotifications(showShimmer = true)
        }

        shouldRefresh = true
    }

    fun loadNotifications(showShimmer: Boolean) {
        // Removes this activity's observers from the LiveData returned for the current query, then
        // observes the result of a second call with a new NotificationListObserver that carries
        // showShimmer.
        viewModel.loadNotifications(filterQuery).removeObservers(this)

        viewModel.loadNotifications(filterQuery).observe(
            this, NotificationListObserver(this, showShimmer)
        )
    }


}
