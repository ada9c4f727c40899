/*
 * Applies each message search result to MessageSearchView. A success with data creates the friends
 * adapter on the first result and attaches it to the results list. Later results replace the
 * adapter's contents, and every such result stores the next-page cursor in the view model. A
 * success without data clears the current list. Statuses other than those listed below show a
 * system error anchored to the results list. A null resource is ignored.
 */
package app.messagesearch;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.friends.FriendsAdapter;
import app.ui.popup.AlertWindow;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.views.chat.messagesearch.MessageSearchView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSearchObserver implements Observer {
    public final MessageSearchView searchView;

    public MessageSearchObserver(final MessageSearchView searchView) {

        this.searchView = searchView;
    }

    @Override
    public final void onChanged(final Object t) {

        final MessageSearchView searchView = this.searchView;
        
        final Resource resource = (Resource) t;

        Intrinsics.checkNotNullParameter(searchView, "this$0");
        
        if (resource != null) {
            // Every non-null resource is logged before the status is checked.
            timber.log.Timber.d(Intrinsics.stringPlus("Message Search ", resource));
            // Ordinal 0 carries the search results; statuses other than 1, 4 and 8 show an error
            final int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 4 && ordinal != 8) {
                    // requireActivity() throws if the fragment is not attached when an error
                    // arrives.
                    androidx.fragment.app.FragmentActivity activity = searchView.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    final String string = searchView.getResources().getString(R.string.error_msg_1);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.error_msg_1)");
                    final View fragmentView = searchView.getView();
                    // The results list is passed when the fragment has a view, otherwise null.
                    AlertWindow.showSystemError(activity, string, (fragmentView != null) ? fragmentView.findViewById(R.id.messageSearchedList) : null, 0, 8);
                }
            } else if (resource.getData() == null) {
                // A success without data empties the shown results instead of leaving stale ones;
                // nothing happens if no adapter exists yet.
                final FriendsAdapter friendsAdapter = searchView.searchAdapter;
                if (friendsAdapter != null) {
                    friendsAdapter.friendsData.clear();
                    friendsAdapter.notifyDataSetChanged();
                }
            } else {
                final FriendsAdapter friendsAdapter2 = searchView.searchAdapter;
                if (friendsAdapter2 == null) {
                    // The adapter is built only while the fragment is attached to an activity.
                    // When it is detached, this result is not shown, but the cursor below is still
                    // updated.
                    if (searchView.getActivity() != null) {
                        final Context context = searchView.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        final boolean searchEnabled = searchView.searchEnabled;
                        // This assumes the response's data is present; a null item list makes the
                        // check two lines down throw.
                        final ArrayList<Profile> item = ((FriendsResponse) resource.getData()).getData().getItem();
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(item, "friendsData");
                        Intrinsics.checkNotNullParameter(searchView, "listener");
                        // The view itself is passed as the adapter's listener.
                        final FriendsAdapter searchAdapter = new FriendsAdapter(context, item, searchView);
                        // Whether each row shows the message icon follows the view's searchEnabled
                        // flag at the moment the adapter is created.
                        searchAdapter.messageIconVisible = searchEnabled;
                        searchView.searchAdapter = searchAdapter;
                        final View fragmentView = searchView.getView();
                        ((RecyclerView) (fragmentView != null ? fragmentView.findViewById(R.id.messageSearchedList) : null)).setAdapter(searchView.searchAdapter);
                    }
                }
                else {
                    // Later pages reuse the existing adapter and replace its friends from the
                    // whole response, instead of creating a new adapter.
                    friendsAdapter2.replaceFriends((FriendsResponse) resource.getData());
                }

                // The cursor is stored after both the create and the replace branch, so the view
                // model always has the cursor from the latest successful result with data.
                searchView.getViewModel().nextPageCursor.setValue(((FriendsResponse) resource.getData()).getData().getNextCursor());
            }
        }

    }
}
