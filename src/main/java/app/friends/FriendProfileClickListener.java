/*
 * Click handler for one friends-list row that always passes that row's profile to the adapter
 * listener's onProfileChanged, and does nothing when no listener is set.
 */
package app.friends;

import android.view.View;

public final class FriendProfileClickListener implements View.OnClickListener {
    public final FriendsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FriendsAdapter adapter = this.adapter;
        int position = this.position;
        FriendItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onProfileChanged(adapter.friendsData.get(position).getProfile());
        }
    }

    public FriendProfileClickListener(FriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
