/*
 * Lists friends in one of two modes, chosen by the "mode" extra: friends in common with a given
 * user, or all of the user's friends with search. Data arrives as LiveData from FriendsViewModel,
 * and the observer classes call back into showLoading, showEmptyState, hideEmptyState and the
 * adapter. Swipe-to-refresh, end-of-list scrolling and EventBus IndexedTimestamp events all
 * request data again through loadCommonFriends or observeFriends. The clearExisting flag they pass
 * says whether rows are replaced or appended. Tapping an item opens a profile or a chat.
 */
package me.evtelor.app.views.friends

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.models.EndlessScrollListener
import app.models.IndexedTimestamp
import app.friends.FriendItemListener
import app.friends.FriendsAdapter
import app.friends.FriendsAppendObserver
import app.friends.FriendsListObserver
import app.friends.FriendsPageObserver
import app.friends.FriendsRefreshListener
import app.friends.FriendsViewModel
import app.ui.LoadingDialogActivity
import app.ble.scan.ViewUtils

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.Resource
import me.evtelor.app.data.network.model.FriendsResponse
import me.evtelor.app.data.network.model.UserProfileDetails
import me.evtelor.app.views.chat.individualthread.ChatActivity
import me.evtelor.app.views.chat.messagesearch.MessageSearchView
import me.evtelor.app.views.states.AppStateFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class FriendsListActivity : LoadingDialogActivity(), TextWatcher,
    FriendItemListener {

    @JvmField var friendsAdapter: FriendsAdapter? = null
    private var appStateFragment: AppStateFragment? = null
    lateinit var endlessScrollListener: EndlessScrollListener
    val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(this, FriendsViewModel::class, null, null)
    }
    @JvmField var pageSize = 10
    @JvmField var searchQuery = ""


    companion object {
        const val DEFAULT_FLAG = 0
        const val DISPLAY_COMMON_FRIENDS = 1
        const val DISPLAY_ALL_FRIENDS = 2
    }

    fun observeFriends(clearExisting: Boolean) {
        // Removes this activity's observers from the LiveData returned for the current
        // searchQuery, then attaches a fresh FriendsPageObserver carrying clearExisting, so
        // repeated calls on that LiveData don't stack observers.
        viewModel.getFriendsList(searchQuery).removeObservers(this)
        viewModel.getFriendsList(searchQuery).observe(this, FriendsPageObserver(this, clearExisting))
    }

    fun showFriendsList() {
        findViewById<View>(R.id.notificationShimmer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.friendsList).visibility = View.VISIBLE
    }

    /**
     * Calls showFriendsList first to hide the shimmer, then hides the list again in favour of the
     * empty-state container.
     */
    fun showEmptyState() {
        showFriendsList()
        findViewById<EvtelorAppBar>(R.id.friendsListappBar).dimOptionMenu()
        findViewById<RecyclerView>(R.id.friendsList).visibility = View.GONE
        findViewById<FrameLayout>(R.id.emptyMessage).visibility = View.VISIBLE
        // The empty-state fragment is created once and reused on later calls.
        if (appStateFragment == null) {
            appStateFragment = AppStateFragment.newInstance(AppStateFragment.State.FRIENDS_LIST_EMPTY)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.emptyMessage,
                appStateFragment!!
            )
        }.commit()

    }

    fun hideEmptyState() {
        showFriendsList()
        findViewById<EvtelorAppBar>(R.id.friendsListappBar).enableOptionMenu()
        findViewById<RecyclerView>(R.id.friendsList).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.emptyMessage).visibility = View.GONE
        // Nothing is removed if the empty state was never shown.
        appStateFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
    }

    fun showLoading() {
        findViewById<EvtelorAppBar>(R.id.friendsListappBar).dimOptionMenu()
        findViewById<View>(R.id.notificationShimmer).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.friendsList).visibility = View.GONE
        findViewById<FrameLayout>(R.id.emptyMessage).visibility = View.GONE
    }

    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    override fun onProfileOpened(info: UserProfileDetails) {
        val userId = info.userUID
        val profileImage = info.profilePhoto?.url?.small
        // The profile screen is named by a class string, and its result comes back under request
        // code 1002.
        val i = Intent().setClassName(this, "me.evtelor.app.views.profile.UserProfileActivity")
        i.putExtra("trans_name", null as String?)
        i.putExtra("userID", userId)
        i.putExtra("profile_type", "view_type_1")
        i.putExtra("fromDiscovery", 0)
        i.putExtra("profilePicture", profileImage)
        startActivityForResult(i,1002)
    }

    override fun onProfileChanged(info: UserProfileDetails) {
        val profileImage = info.profilePhoto?.url?.small
        // A profile whose fullName is null opens the chat with an empty name.
        ChatActivity.openChat(context, info.userUID, profileImage, info.fullName.orEmpty(),false)
        ViewUtils.hideKeyboard(findViewById<RecyclerView>(R.id.friendsList))
    }

    /**
     * The exit animation depends on the mode: common friends use right_to_left_reverse and all
     * friends use left_to_right_reverse.
     */
    override fun onBackPressed() {
        if (listMode == DISPLAY_COMMON_FRIENDS) {
            onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(R.anim.nothing,R.anim.right_to_left_reverse)
        } else if (listMode == DISPLAY_ALL_FRIENDS) {
            onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(R.anim.nothing,R.anim.left_to_right_reverse)
        }

    }

    /**
     * This default holds only until onCreate overwrites it from the intent.
     */
    @JvmField var listMode = DISPLAY_COMMON_FRIENDS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends_list)

        // Without a "mode" extra, the screen opens as the all-friends list.
        listMode = intent.getIntExtra("mode", DISPLAY_ALL_FRIENDS)

        findViewById<EvtelorAppBar>(R.id.friendsListappBar)
            .setupAppBarListener(this)

        findViewById<SwipeRefreshLayout>(R.id.friendsListSwipeLayout)
            .setOnRefreshListener(FriendsRefreshListener(this))
        findViewById<SwipeRefreshLayout>(R.id.friendsListSwipeLayout)
            .setProgressBackgroundColorSchemeColor(Color.WHITE)
        findViewById<SwipeRefreshLayout>(R.id.friendsListSwipeLayout)
            .setColorSchemeColors(
                this.getColor(R.color.color_tony_stark)
            )

        // friend list pagination
        findViewById<RecyclerView>(R.id.friendsList).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // FriendsScrollListener casts the layout manager to LinearLayoutManager, so it must be
        // created after the one set just above.
        endlessScrollListener = FriendsScrollListener(
            this,
            findViewById<RecyclerView>(R.id.friendsList).layoutManager
        )
        findViewById<RecyclerView>(R.id.friendsList).addOnScrollListener(endlessScrollListener)

        // The title set here is a default that loadCommonFriends replaces when a count extra is
        // present.
        if (listMode == DISPLAY_COMMON_FRIENDS) {
            "Common Friends".also {
                findViewById<EvtelorAppBar>(R.id.friendsListappBar).setTitle(it)
            }
            findViewById<EvtelorAppBar>(R.id.friendsListappBar).hideOptionMenu()
            loadCommonFriends(true)
        } else if (listMode == 2) {
            "Friends".also {
                findViewById<EvtelorAppBar>(R.id.friendsListappBar)
                    .setTitle(it)
            }

            // initSearch runs before searchResults is read, and searchResults may be null, hence
            // the safe calls.
            viewModel.initSearch()
            findViewById<EvtelorAppBar>(R.id.friendsListappBar)
                .setOptionMenu(R.drawable.ic_search)
            observeFriends(true)
            viewModel.searchResults?.removeObservers(this)
            viewModel.searchResults?.observe(this, friendsObserver)

        }
        // Attached in both modes; each edit reaches onTextChanged.
        findViewById<EvtelorAppBar>(R.id.friendsListappBar).searchView.addTextChangedListener(this)

        // Paired with the unregister in onDestroy so the subscriber doesn't outlive the activity.
        EventBus.getDefault().register(this)
    }

    /**
     * Property initializers run at construction, so this observer exists before onCreate reads it
     * even though it is declared further down.
     */
    private val friendsObserver: Observer<Resource<FriendsResponse>> =
        FriendsListObserver(this) as Observer<Resource<FriendsResponse>>

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy called")
        EventBus.getDefault().unregister(this)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Timber.d("on text changed: ${findViewById<EvtelorAppBar>(R.id.friendsListappBar).searchView.text}")
        // Pushes the whole current search text, not just the changed range, into the view model's
        // searchQuery.
        viewModel.searchQuery.value =
            findViewById<EvtelorAppBar>(R.id.friendsListappBar).searchView.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * EventBus delivers IndexedTimestamp posts here while the activity is registered, and the list
     * reloads with its existing rows replaced.
     */
    @Subscribe
    fun reloadList(message: IndexedTimestamp) {
        Timber.d("=============== reloadList ===============")
        // Resets pageSize to its starting value of 10 before reloading.
        pageSize = 10
        when (listMode) {
            DISPLAY_COMMON_FRIENDS -> {
                loadCommonFriends(true)
            }
            DISPLAY_ALL_FRIENDS -> {
                observeFriends(true)
            }
        }
    }


    override fun onOptionMenuClick() {
        MessageSearchView(true).apply {
            this.show(supportFragmentManager, "MessageSearchView")
        }
    }

    fun loadCommonFriends(clearExisting: Boolean) {
        // userID defaults to -1 and commonFriends to 0 when the extras are missing.
        val userId = intent.getLongExtra("userID", -1)
        val count = intent.getIntExtra("commonFriends", 0)
        // For example, a count of 3 gives " 3 Common Friends", 1 gives "1 Common Friend", and 0
        // keeps the title from onCreate.
        if (count > 1) {
            findViewById<EvtelorAppBar>(R.id.friendsListappBar).setTitle(" $count Common Friends")
        } else if (count == 1) {
            findViewById<EvtelorAppBar>(R.id.friendsListappBar).setTitle("1 Common Friend")
        }
        // Without a user id there is nothing to query, so the empty container is shown and no
        // observer is attached.
        if (userId == -1L) {
            findViewById<FrameLayout>(R.id.emptyMessage).visibility = View.VISIBLE
            return
        } else {
            viewModel.getCommonFriends(userId, searchQuery).removeObservers(this)
            viewModel.getCommonFriends(userId, searchQuery)
                .observe(this, FriendsAppendObserver(this, clearExisting))
        }
    }

    /**
     * Nested so it can reach the activity's searchQuery, listMode and load methods.
     */
    class FriendsScrollListener(
        private val activity: FriendsListActivity,
        layoutManager: RecyclerView.LayoutManager?
    ) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

        /**
         * Fetches another page, appending rather than replacing, only while searchQuery is
         * non-empty. The page and totalItemsCount arguments are not used.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            if (activity.searchQuery.isNotEmpty()) { // search happens
                when (activity.listMode) {
                    DISPLAY_COMMON_FRIENDS -> {
                        activity.loadCommonFriends(false)
                    }
                    DISPLAY_ALL_FRIENDS -> {
                        activity.observeFriends(false)
                    }
                }
            }

        }
    }
}
