/*
 * Shows the user's chat threads, first from a local Realm store and then from updates pushed by a
 * socket service over EventBus. onCreate queries the stored threads and builds the adapter.
 * onStart registers for events and either starts SocketService or asks for the current page.
 * onStop unregisters. Socket responses update pageCursor and haveFriends, and switch the screen
 * between three exclusive states: shimmer, list and empty-state fragment. Scrolling to the end
 * posts PageCursor for the next page, and tapping a thread opens ChatActivity with the thread's
 * details as extras.
 */
package me.evtelor.app.views.chat.messagelist

import android.app.ActivityManager
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.LoadingDialogActivity
import app.chat.store.MessageThreadQueryTransaction
import app.chat.store.TypingIndicatorUpdate
import app.core.common.extensions.chatRepositoryFor
import app.models.ContentMessage
import app.models.EmptyHolderFour
import app.models.EmptyHolderTwo
import app.models.EndlessScrollListener
import app.models.FlaggedTimestamp
import app.models.IndexedTimestamp
import app.models.PageCursor
import app.models.SocketResponse
import app.models.StatusMessage
import app.ui.dialog.TwoButtonDialog
import app.chat.messagelist.ui.DialogDismisser
import app.chat.messagelist.ui.FriendsAdapter
import app.chat.messagelist.ui.MessageListListener
import app.chat.messagelist.ui.MessageListRefreshListener
import app.chat.messagelist.ui.MessageListViewModel
import app.chat.messagelist.ui.ThreadDeleteConfirmAction
import app.chat.messagelist.ui.TypingIndicatorExpiryTask

import io.realm.RealmResults

import kotlin.jvm.internal.Ref

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.evtelor.app.customview.EvtelorAppBar

import me.evtelor.app.R
import me.evtelor.app.data.network.model.MessageThreadData
import me.evtelor.app.service.SocketService
import me.evtelor.app.views.chat.individualthread.ChatActivity
import me.evtelor.app.views.chat.messagesearch.MessageSearchView
import me.evtelor.app.views.home.MainActivity
import me.evtelor.app.views.states.AppStateFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class MessageActivity : LoadingDialogActivity(), MessageListListener {

    /**
     * Assigned in onCreate; the event handlers registered in onStart read it, so they depend on
     * onCreate having run first.
     */
    lateinit var adapter: FriendsAdapter

    /**
     * These getters call findViewById on every access instead of caching the view, so they only
     * return views after setContentView in onCreate.
     */
    private val messageThreadShimmer get() = findViewById<View>(R.id.messageThreadShimmer)
    private val messageListView get() = findViewById<RecyclerView>(R.id.messageListView)
    private val emptyStateContainer get() = findViewById<View>(R.id.emptyStateContainer)
    private val messageThreadAppBar get() = findViewById<EvtelorAppBar>(R.id.messageThreadAppBar)
    private val messageListSwipeRefresh get() = findViewById<SwipeRefreshLayout>(R.id.messageListSwipeRefresh)

    private var socketIntent: Intent? = null

    val viewModel: MessageListViewModel by viewModel()

    /**
     * Cursor for the next page of threads. Socket responses update it, and onLoadMore treats an
     * empty value as "no more pages" and posts nothing.
     */
    @JvmField var pageCursor = ""

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread, so the typing expiry task posted in onStart runs on the UI thread.
     */
    @JvmField val handler = Handler()

    /**
     * Holds the last haveFriends flag from a socket payload and picks which empty-state fragment
     * showEmptyState uses; it stays false until the first response.
     */
    private var haveFriends: Boolean = false

    @JvmField var pendingRunnable: Runnable? = null

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and runs this on the
     * thread that posted the event. It re-requests the page at the current cursor.
     */
    @Subscribe
    fun reportUserEvent(event: IndexedTimestamp) {
        EventBus.getDefault().post(PageCursor(pageCursor))
    }

    /**
     * Switches to the list state by hiding the shimmer and the empty-state container.
     */
    private fun showMessageList() {
        messageThreadShimmer.visibility = View.GONE
        messageListView.visibility = View.VISIBLE
        emptyStateContainer.visibility = View.GONE
    }

    /**
     * Replaces the empty-state container's fragment: the MESSAGE_LIST_EMPTY state keeps the
     * options menu enabled, and MESSAGE_FRIENDS_LIST_EMPTY dims it.
     */
    private fun showEmptyState2(isFriendsAvailable: Boolean) {
        messageThreadShimmer.visibility = View.GONE
        emptyStateContainer.visibility = View.VISIBLE
        messageListView.visibility = View.GONE
        Timber.d("isFriendsAvailable $isFriendsAvailable")
        if (isFriendsAvailable) {
            val fragment = AppStateFragment.newInstance(AppStateFragment.State.MESSAGE_LIST_EMPTY)
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.emptyStateContainer, fragment)
                commit()
            }
            messageThreadAppBar.enableOptionMenu()
        }
        else {
            val fragment = AppStateFragment.newInstance(AppStateFragment.State.MESSAGE_FRIENDS_LIST_EMPTY)
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.emptyStateContainer, fragment)
                commit()
            }
            messageThreadAppBar.dimOptionMenu()
        }
    }

    override fun onHomeClick() {
        super.onHomeClick()
        onBackPressed()
    }

    override fun onThreadOpened(item: MessageThreadData, position: Int) {
        // A frozen thread passes no photo. item.frozen!! throws if the frozen flag is null.
        val profilePhoto = if (!item.frozen!!) item.target?.profilePhoto?.url?.small else null

        // Typing is detected only by the preview text equalling the literal "Typing...".
        val isTyping = item.message?.content == "Typing..."

        run {
            val thread_id = item.threadID
            val isFrozen = item.frozen!!

            // These non-null assertions throw if the thread has no target, user ID, frozen flag or
            // mute flag. A missing full name is passed as an empty string.
            val targetUserId = item.target?.userUID!!
            val username = item.target!!.fullName.orEmpty()
            val fullName = item.target!!.fullName.orEmpty()
            val mute = item.muted!!
            val intent = Intent(this@MessageActivity, ChatActivity::class.java)
            val bundle =
                ActivityOptions.makeCustomAnimation(this, R.anim.right_to_left, R.anim.nothing).toBundle()

            intent.putExtra("isUserEnabled", isFrozen)
            intent.putExtra("targetUserId", targetUserId)
            // A null or blank photo URL is sent as an empty string, so the extra is always a
            // non-null String.
            intent.putExtra("picture", if (!profilePhoto.isNullOrBlank()) profilePhoto else "")
            intent.putExtra("username", username)
            intent.putExtra("thread_id", thread_id)
            intent.putExtra("fullname", fullName)
            intent.putExtra("mute", mute)
            intent.putExtra("typing", isTyping)
            // Launched for a result with request code 1003 and a slide-in animation bundle.
            startActivityForResult(intent, 1003, bundle)
        }
    }

    /**
     * With a non-empty list it calls showMessageList only when the list is not already visible.
     * With an empty list it uses haveFriends from the last socket response.
     */
    override fun showEmptyState(isEmpty: Boolean) {
        if (!isEmpty) {
            if (messageListView.visibility != View.VISIBLE) {
                showMessageList()
            }
        }
        else {
            showEmptyState2(haveFriends)
        }
    }

    /**
     * Every socket response stops the refresh spinner and shows the list; the payload is processed
     * only when its data is non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun getMessageThreads(data: SocketResponse) {
        showMessageList()

        messageListSwipeRefresh.isRefreshing = false

        if (data.response.actionDataPayload?.data != null) {
            // The cursor is overwritten only when the response carries one; a null cursor keeps
            // the previous value.
            data.response.actionDataPayload?.pageCursor?.let {
                pageCursor = it
            }

            if (!data.fromCache) {
                val nextPageCursor = data.response.actionDataPayload?.pageCursor

                // The expression is true for a null cursor (null != false) and for "", so the last
                // live page posts EmptyHolderTwo. For example, "abc" gives false and nothing is
                // posted. Cached responses skip this check.
                if (nextPageCursor?.isEmpty() != false) {
                    EventBus.getDefault().post(EmptyHolderTwo())
                    Timber.tag("MessageActivity")
                    Timber.d("load frozen threads")
                }
            }

            Timber.d(" adapter.getValues()?.size  ${adapter.getValues()?.size} have ${data.response.actionDataPayload?.haveFriends!!} frozen ${data.fromCache}")

            // The !! throws if the payload has no haveFriends flag.
            haveFriends = data.response.actionDataPayload?.haveFriends!!

            // The empty state is shown only when the adapter has a list and that list is empty; a
            // null list leaves the list view shown by the call above.
            if (adapter.getValues() != null && adapter.getValues()?.size == 0) {
                showEmptyState2(data.response.actionDataPayload?.haveFriends!!)
            }

            if (haveFriends) {
                messageThreadAppBar.enableOptionMenu()
            }
            else {
                messageThreadAppBar.dimOptionMenu()
            }
        }

        Timber.tag("MessageActivity")
        Timber.d("Message thread => ${data.response.actionDataPayload?.pageCursor}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun getNewThread(data: EmptyHolderFour) {
        // Inserts a blank MessageThreadData at the top and tells the adapter one row was inserted
        // at index 0.
        val values = adapter.getValues()
        values?.add(0, MessageThreadData())
        adapter.notifyItemRangeInserted(0, 1)
        Timber.tag("MessageActivity")
        Timber.d("Message thread")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun messageTyping(data: FlaggedTimestamp) {
        // The event's enabled flag is the typing state and its timestamp field is used as the
        // thread ID. The update runs in a Realm transaction and is skipped when there is no
        // database.
        val typing = data.enabled
        val threadId = data.timestamp
        viewModel.repository.database?.apply {
            val repository = chatRepositoryFor(this)
            repository.realm.executeTransaction(TypingIndicatorUpdate(repository, threadId, typing))
        }
        Timber.tag("MessageActivity")
        Timber.d("Message thread")
    }

    override fun onBackPressed() {

        // When this activity is the task root, back opens MainActivity with a bottom-up animation
        // and finishes this one. Otherwise it does a normal back with the reverse slide.
        if (isTaskRoot) {
            val intent = Intent(this@MessageActivity, MainActivity::class.java)
            val bundle =
                ActivityOptions.makeCustomAnimation(context, R.anim.bottom_up, R.anim.nothing).toBundle()
            startActivity(intent, bundle)
            finish()
        }
        else {
            super.onBackPressed()
            overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_message)

        val layoutManager = LinearLayoutManager(context)
        // If the database is null, threads stays null and the adapter is built without data.
        var threads: RealmResults<MessageThreadData>? = null
        viewModel.repository.database?.apply {
            val repository = chatRepositoryFor(this)
            // the transaction runs synchronously and stores the queried threads in the ref
            val threadsRef = Ref.ObjectRef<RealmResults<MessageThreadData>?>()
            repository.realm.executeTransaction(MessageThreadQueryTransaction(threadsRef, repository))
            threads = threadsRef.element
        }
        adapter = FriendsAdapter(this, threads, this@MessageActivity)

        messageListView.layoutManager = layoutManager
        messageListView.adapter = adapter

        messageListSwipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE)
        messageListSwipeRefresh.setColorSchemeColors(getColor(R.color.color_tony_stark))
        messageThreadAppBar.dimOptionMenu()


        messageListSwipeRefresh.setOnRefreshListener(MessageListRefreshListener(this@MessageActivity))

        // page and totalItemsCount are ignored; only pageCursor decides whether another page is
        // requested.
        messageListView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                Timber.d(" nextPageCursor $pageCursor")
                if (pageCursor.isEmpty()) {
                } else {
                    EventBus.getDefault().post(PageCursor(pageCursor))
                }
            }
        })

        messageThreadAppBar.setupAppBarListener(this)
        // With no stored threads the shimmer stays visible until a socket response calls
        // showMessageList.
        if (threads == null || threads?.size == 0) {
            messageThreadShimmer.visibility = View.VISIBLE
            messageListView.visibility = View.GONE
            emptyStateContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the active flag in the shared preferences to true when the activity is destroyed.
        viewModel.sharedPref.setActive(true)
    }

    override fun onStart() {
        super.onStart()
        // A new expiry task is posted on each start and removed in onStop, so it does not run
        // while the activity is stopped.
        pendingRunnable = TypingIndicatorExpiryTask(this)
        pendingRunnable?.let { handler.post(it) }

        // Registration is paired with the unregister in onStop. EventBus throws if the same
        // subscriber is registered twice, and the handlers only receive events while the activity
        // is started.
        EventBus.getDefault().register(this)

        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager

        var serviceRunning = false

        // On API 26 and above, getRunningServices still returns the caller's own services, which
        // is enough to find SocketService.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SocketService::class.java.name == service.service.className) {
                Timber.d("Service running")
                serviceRunning = true
                break
            }
        }
        if (!serviceRunning) {
            Timber.d("Service not running")
        }

        Timber.d("OnStart Called =====> ")

        // If the service is not running, it is started with shouldLoadThreadList. If it is already
        // running, the page at the current cursor is requested directly and the title is set.
        if (!serviceRunning) {
            socketIntent = Intent(this@MessageActivity, SocketService::class.java)
            socketIntent?.putExtra("shouldLoadThreadList", true)
            startService(socketIntent)
        } else {

            EventBus.getDefault().post(PageCursor(pageCursor))
            messageThreadAppBar.setTitle(getString(R.string.message_thread_title))
        }

        // Any touch in the list closes all open selections in the adapter. Returning false lets
        // the touch still reach the rows.
        messageListView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                adapter.selectionState.closeAll()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                adapter.selectionState.closeAll()
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@MessageActivity)
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Dialog Functions
     */

    override fun onDeleteClicked(chatThreadId: Int, threadData: MessageThreadData, position: Int) {
        // The dialog's roles are swapped. The negative button is labelled "Delete" and runs
        // ThreadDeleteConfirmAction. The positive button is labelled "Cancel" and only dismisses
        // via DialogDismisser.
        val dialog = TwoButtonDialog(
            context,
            context.resources.getString(R.string.delete_conversation_title),
            context.resources.getString(R.string.delete_conversation_message),
            false,
            null,
            false
        )

        ThreadDeleteConfirmAction(this@MessageActivity, chatThreadId, threadData).apply {
            dialog.negativeListener = this
            dialog.dialog.dismiss()
            dialog.buttonsHidden = true
            dialog.noButton.text = "Delete"

            val disMiss = DialogDismisser.INSTANCE

            dialog.positiveListener = disMiss
            dialog.dialog.dismiss()
            dialog.okButton.text = "Cancel"
            dialog.show()
        }
    }

    /**
     * Opens the search dialog fragment and sends a "SEND_NEW_MESSAGE" broadcast within the app
     * process.
     */
    override fun onOptionMenuClick() {
        val newUserFragment = MessageSearchView(false)
        newUserFragment.show(supportFragmentManager, "MessageSearchView")
        val intent = Intent("SEND_NEW_MESSAGE")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun socketConnectionFailed(message: StatusMessage) {
        // Any status event stops the refresh spinner; only "CONNECTED" resets the title.
        messageListSwipeRefresh.isRefreshing = false
        if (message.status == "CONNECTED") {
            messageThreadAppBar.setTitle(getString(R.string.message_thread_title))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun updateMessageContent(data: ContentMessage) {
        messageListSwipeRefresh.isRefreshing = false
        val position: Int
        var position1: Int? = null
        var threadData1: MessageThreadData? = null
        // Matches a thread whose threadID equals data.index, marks it unread and replaces its
        // preview text. The non-null "" payload is passed to onBindViewHolder, so the row can be
        // rebound partially. If several threads match, the last match is the one moved.
        adapter.getValues()?.forEachIndexed { index, threadData ->
            if (threadData.threadID == data.index) {
                position1 = index
                threadData1 = threadData
                threadData.isUnreadThread = true
                threadData.message?.content = data.content
                adapter.notifyItemRangeChanged(index, 1, "")
                Timber.d("Notified new message")
            }
        }


        // Moves the updated thread to the top. For a thread at index 3, this does removeAt(3),
        // then add(0, thread), then notifyItemMoved(3, 0).
        if (threadData1 != null) {
            position = position1!!
            adapter.getValues()?.removeAt(position1!!)
            adapter.getValues()?.add(0, threadData1!!)
            adapter.notifyItemMoved(position, 0)
        }


        Timber.tag("MessageActivity")
        Timber.d("Message thread ${threadData1?.message?.content}")
    }

}
