package app.messagesearch;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.friends.FriendsAdapter;
import app.ui.popup.AlertWindow;

import j.r.q_2;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.views.chat.messagesearch.MessageSearchView;

import p.k.b.g_2;

/**
 * Forwards search results to the view: errors pop up over the result list, empty data clears the
 * adapter and real data fills or refreshes it.
 */
public final class MessageSearchObserver implements q_2 {
    public final MessageSearchView searchView;

    public MessageSearchObserver(final MessageSearchView searchView) {

        this.searchView = searchView;
    }

    @Override
    public final void a(final Object t) {

        final MessageSearchView searchView = this.searchView;
        
        final Resource resource = (Resource) t;

        g_2.e(searchView, "this$0");
        
        if (resource != null) {
            w.a.a.a_4.c(g_2.j("Message Search ", resource));
            // Ordinal 0 carries the search results; statuses other than 1, 4 and 8 show an error
            final int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 4 && ordinal != 8) {
                    j.o.b.q_2 activity = searchView.N0();
                    g_2.d(activity, "requireActivity()");
                    final String string = searchView.V().getString(R.string.error_msg_1);
                    g_2.d(string, "resources.getString(R.string.error_msg_1)");
                    final View fragmentView = searchView.T;
                    // The error is anchored to the result list, or to null once the fragment view
                    // is gone.
                    AlertWindow.showSystemError(activity, string, (fragmentView != null) ? fragmentView.findViewById(R.id.messageSearchedList) : null, 0, 8);
                }
            } else if (resource.getData() == null) {
                final FriendsAdapter friendsAdapter = searchView.searchAdapter;
                if (friendsAdapter != null) {
                    // Empty data clears the old matches so they don't stay on screen after a
                    // search that returned nothing.
                    friendsAdapter.friends.clear();
                    friendsAdapter.a_4.b();
                }
            } else {
                final FriendsAdapter friendsAdapter2 = searchView.searchAdapter;
                // The adapter is built once. searchEnabled is copied only here, so later changes
                // to it don't reach an existing adapter.
                if (friendsAdapter2 == null) {
                    if (searchView.C() != null) {
                        final Context context = searchView.P0();
                        g_2.d(context, "requireContext()");
                        final boolean searchEnabled = searchView.searchEnabled;
                        final ArrayList<Profile> item = ((FriendsResponse) resource.getData()).getData().getItem();
                        g_2.e(context, "context");
                        g_2.e(item, "friendsData");
                        g_2.e(searchView, "listener");
                        final FriendsAdapter searchAdapter = new FriendsAdapter(context, item, searchView);
                        searchAdapter.messageIconVisible = searchEnabled;
                        searchView.searchAdapter = searchAdapter;
                        final View fragmentView = searchView.T;
                        ((RecyclerView) (fragmentView != null ? fragmentView.findViewById(R.id.messageSearchedList) : null)).setAdapter(searchView.searchAdapter);
                    }
                }
                else {
                    friendsAdapter2.replaceFriends((FriendsResponse) resource.getData());
                }

                // The cursor is updated for every result with data, even when no adapter could be
                // built yet.
                searchView.getViewModel().nextCursor.setValue(((FriendsResponse) resource.getData()).getData().getNextCursor());
            }
        }

    }
}
