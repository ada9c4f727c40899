/*
 * Shows the user's blocked profiles in a paged list with pull-to-refresh, and lets each one be
 * unblocked. onCreate gives one LinearLayoutManager to both the RecyclerView and the
 * endless-scroll listener, builds the adapter over the shared blockedProfiles list, then starts
 * the first load. Each load turns a repository call into LiveData, which is observed by a
 * BlockedUsersObserver holding this activity. The refresh and scroll listeners also hold the
 * activity, so they reach loadBlockedUsers, showList, showEmptyState, blockedProfiles and
 * pageCursor through it.
 */
package me.evtelor.app.views.blockeduser

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.LoadingDialogActivity
import app.models.EndlessScrollListener
import me.evtelor.app.views.blockeduser.ui.BlockedUserRefreshListener
import me.evtelor.app.views.blockeduser.ui.BlockedUsersAdapter
import me.evtelor.app.views.blockeduser.ui.BlockedUsersObserver
import me.evtelor.app.views.blockeduser.ui.BlockedUsersScrollListener
import me.evtelor.app.views.blockeduser.ui.BlockedUsersViewModel
import me.evtelor.app.views.blockeduser.ui.UnblockObserver

import me.evtelor.app.R
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.model.Profile
import me.evtelor.app.views.states.AppStateFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedUserActivity : LoadingDialogActivity(), BlockedUsersAdapter.OnUnblockListener {

    companion object {
        const val defaultPosition = 0
    }

    lateinit var adapter: BlockedUsersAdapter
    lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener
    @JvmField var emptyStateFragment: AppStateFragment? = null
    lateinit var layoutManager: LinearLayoutManager
    val viewModel: BlockedUsersViewModel by viewModel()

    /**
     * The adapter is built over this same list instance in onCreate, and onUnblock reads profiles
     * from it by adapter position.
     */
    @JvmField var blockedProfiles: ArrayList<Profile> = ArrayList()
    /**
     * Sent to the repository on every load, though this class only reads it. The field is public,
     * so the listeners and observers holding the activity can reach it.
     */
    @JvmField var pageCursor = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_user)
        findViewById<EvtelorAppBar>(R.id.blockerUserAppBar).setupAppBarListener(this)
        // Created before the scroll listener, which is built with this same manager.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.blockedUsersView).layoutManager = layoutManager
        adapter = BlockedUsersAdapter(this, blockedProfiles, this)
        findViewById<RecyclerView>(R.id.blockedUsersView).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.blockedListRefreshLayout).setProgressBackgroundColorSchemeColor(Color.WHITE)
        findViewById<SwipeRefreshLayout>(R.id.blockedListRefreshLayout).setColorSchemeColors(
            getColor(R.color.color_tony_stark)
        )

        findViewById<SwipeRefreshLayout>(R.id.blockedListRefreshLayout).setOnRefreshListener(BlockedUserRefreshListener(this))
        endlessRecyclerViewScrollListener = BlockedUsersScrollListener(this, layoutManager)
        findViewById<RecyclerView>(R.id.blockedUsersView).addOnScrollListener(endlessRecyclerViewScrollListener)
        // The first load passes showShimmer = true to its observer.
        loadBlockedUsers(true)
    }

    /**
     * Each call starts a new repository request with the current pageCursor and adds a new
     * observer bound to this activity's lifecycle. LiveData therefore stops delivering to it once
     * the activity is destroyed.
     */
    fun loadBlockedUsers(showShimmer: Boolean) =
        viewModel.blockedUsersRepository.loadBlockedUser(
            pageCursor
        ).asLiveData().observe(this, BlockedUsersObserver(this, showShimmer))

    fun showList() {
        findViewById<View>(R.id.blockedUserShimmer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.blockedUsersView).visibility = View.VISIBLE
    }

    fun showEmptyState() {
        findViewById<RecyclerView>(R.id.blockedUsersView).visibility = View.GONE
        findViewById<FrameLayout>(R.id.emptyStateContainer).visibility = View.VISIBLE
        // The empty-state fragment is created once and reused, but every call commits a new
        // transaction that replaces the container's content with it.
        if (emptyStateFragment == null)
            emptyStateFragment = AppStateFragment.newInstance(AppStateFragment.State.BLOCKED_LIST_EMPTY)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.emptyStateContainer, emptyStateFragment!!)
            .commit()
    }

    /**
     * Routes the app bar's home button through onBackPressed, so it gets the same exit animation.
     */
    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    override fun onUnblock(position: Int) {
        // The UID is read now, while the position still matches blockedProfiles, and is handed to
        // the observer together with that position.
        val userUID = blockedProfiles[position].profile.userUID
        viewModel.blockUserRepository.unblockUser(userUID).asLiveData()
            .observe(this, UnblockObserver(this, position, userUID))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after super starts the finish, so the activity leaves with the reverse slide.
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse)
    }
}
