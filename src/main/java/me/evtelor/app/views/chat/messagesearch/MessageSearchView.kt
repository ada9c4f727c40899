/*
 * Shows a full-screen dialog for searching friends and opening a result as a profile or a chat.
 * onCreateView starts the view model's search, observes its results with one shared
 * MessageSearchObserver and resets the query to empty. onViewCreated then wires up the list, its
 * paging listener and the app bar's search field. Typed queries flow from the app bar into
 * viewModel.searchQuery, and scrolling near the end observes the results again while a next-page
 * cursor exists. Closing through the app bar hides the search field and keyboard before the dialog
 * is dismissed.
 */
package me.evtelor.app.views.chat.messagesearch

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.EndlessScrollListener
import app.messagesearch.MessageSearchObserver
import app.friends.FriendItemListener
import app.friends.FriendsAdapter
import app.friends.FriendsViewModel
import app.ble.scan.ViewUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import me.evtelor.app.customview.EvtelorAppBar
import me.evtelor.app.data.network.Resource
import me.evtelor.app.data.network.model.FriendsResponse
import me.evtelor.app.data.network.model.UserProfileDetails
import me.evtelor.app.views.chat.individualthread.ChatActivity

class MessageSearchView(@JvmField val searchEnabled: Boolean) : DialogFragment(), TextWatcher,
    EvtelorAppBar.AppBarListener, FriendItemListener {
    private lateinit var friendsLabel: TextView
    /**
     * Created on first access with no synchronization, so it is meant to be read from one thread
     * only; the fragment itself is passed to ViewUtils.getViewModel.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewUtils.getViewModel(
            this,
            FriendsViewModel::class,
            null,
            null
        )
    }

    /**
     * Every query, including an empty one, is written to searchQuery; an empty query also clears
     * the adapter's rows, so old results do not stay on screen.
     */
    override fun onSearchTextChanged(query: String) {
        timber.log.Timber.d("onSearchQueryChange ==> $query")
        viewModel.searchQuery.value = query
        if (query.isEmpty()) {
            searchAdapter?.friendsData?.clear()
            searchAdapter?.notifyDataSetChanged()
        }
    }


    override fun onStop() {
        super.onStop()
        timber.log.Timber.tag("MessageSearchView")
        timber.log.Timber.d("on onStop === > ")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager is set before the scroll listener below is built, because
        // ScrollListener casts the list's layout manager to LinearLayoutManager and that cast
        // fails on null.
        requireView().findViewById<RecyclerView>(me.evtelor.app.R.id.messageSearchedList).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        requireView().findViewById<RecyclerView>(me.evtelor.app.R.id.messageSearchedList)
            .addOnScrollListener(ScrollListener(requireView().findViewById<RecyclerView>(me.evtelor.app.R.id.messageSearchedList).getLayoutManager()))

        // Registers this fragment for the app bar callbacks, then opens its search field with the
        // friends hint and raises the keyboard so typing can start at once.
        requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).setupAppBarListener(this)
        requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).showSearch()
        requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar)
            .setSearchHint(requireActivity().getString(me.evtelor.app.R.string.search_friends_placeholder))

        ViewUtils.showKeyboard(requireContext())
    }

    /**
     * Both app bar buttons call onDismiss directly, which hides the search field and keyboard;
     * nothing happens if the dialog is null.
     */
    override fun onOptionMenuClick() {
        dialog?.let { onDismiss(it) }
    }

    override fun onHomeClick() {
        dialog?.let { onDismiss(it) }
    }

    override fun onProfileOpened(userProfileDetail: UserProfileDetails) {
        ViewUtils.hideKeyboard(
            requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).searchView
        )
        val context = requireContext()
        // The profile screen is named by a class string, so it is resolved only when the activity
        // starts; the user's UID is the only extra taken from the selected item, and the others
        // are fixed values or null.
        val intent = Intent().setClassName(context, "me.evtelor.app.views.profile.UserProfileActivity")
        intent.putExtra("trans_name", null as String?)
        intent.putExtra("userID", userProfileDetail.userUID)
        intent.putExtra("profile_type", "view_type_1")
        intent.putExtra("fromDiscovery", 0)
        intent.putExtra("profilePicture", null as String?)
        context.startActivity(intent)
    }

    override fun onProfileChanged(userProfileDetail: UserProfileDetails) {
        // The keyboard is hidden before the chat screen opens for the selected friend.
        ViewUtils.hideKeyboard(
            requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).searchView
        )
        // A missing small photo URL or full name is passed as an empty string.
        ChatActivity.openChat(
            requireContext(),
            userProfileDetail.userUID,
            userProfileDetail.profilePhoto?.url?.small.orEmpty(),
            userProfileDetail.fullName.orEmpty(),
            false
        )
    }

    override fun onPause() {
        super.onPause()
        timber.log.Timber.tag("MessageSearchView")
        timber.log.Timber.d("on pause === > ")
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Shows friendsLabel only when one edit inserted more than one character, such as a paste;
     * typing one character (count 1) or deleting (count 0) hides it.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (count > 1) {
            friendsLabel.visibility = View.VISIBLE
            return
        }
        friendsLabel.visibility = View.GONE
    }

    @JvmField var searchAdapter: FriendsAdapter? = null

    /**
     * Both dismiss and onDismiss hide the app bar search field before the base class closes the
     * dialog, so either way of closing leaves it hidden.
     */
    override fun dismiss() {
        requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).hideSearch()
        super.dismiss()
    }


    override fun onDismiss(dialog: DialogInterface) {
        requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).hideSearch()
        ViewUtils.hideKeyboard(
            requireView().findViewById<EvtelorAppBar>(me.evtelor.app.R.id.messageViewAppBar).searchView
        )
        super.onDismiss(dialog)
    }

    /**
     * One observer instance is shared by onCreateView and ScrollListener, so every registration
     * targets the same MessageSearchObserver bound to this fragment.
     */
    val observer: Observer<in Resource<FriendsResponse>> = MessageSearchObserver(this@MessageSearchView)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initSearch runs before searchResults is read; searchResults is nullable, so if it is
        // still null no observer is attached. Setting the query to empty afterwards means each
        // opening of the dialog starts with no search text.
        viewModel.initSearch()
        viewModel.searchResults?.observe(this, observer)
        viewModel.searchQuery.value = ""
        return inflater.inflate(me.evtelor.app.R.layout.fragment_user_search_view, container, false)
    }

    override fun getTheme(): Int {
       return  me.evtelor.app.R.style.NoMarginsDialog
    }

    /**
     * Pages through search results: onLoadMore does nothing while nextPageCursor is null or empty,
     * so paging stops once no cursor remains; otherwise it observes searchResults again with this
     * fragment as owner.
     */
    inner class ScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            if (viewModel.nextPageCursor.value.isNullOrEmpty()) {
                return
            }
            viewModel.searchResults?.observe(this@MessageSearchView, observer)
        }
    }

    /**
     * Builds a plain dialog with no title that holds an empty full-size RelativeLayout, with a
     * transparent background and a window stretched to the full screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val relativeLayout = RelativeLayout(context /* Context */)
        relativeLayout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(relativeLayout)

            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // The system-bar flag lets the window paint the navigation bar white, and a zero dim
            // amount leaves whatever is behind the dialog undimmed.
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                navigationBarColor = Color.WHITE
                setDimAmount(0.0f)
            }
        }
    }
}
