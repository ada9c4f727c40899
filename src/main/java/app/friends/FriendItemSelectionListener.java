/*
 * Click handler for one friends-list row that reports the row's profile to the adapter's listener.
 * It picks the callback from the adapter's state: onProfileOpened when the message icon is
 * visible, onProfileChanged otherwise. Nothing happens when no listener is set.
 */
package app.friends;

import android.view.View;

public final class FriendItemSelectionListener implements View.OnClickListener {
    public final FriendsAdapter adapter;
    /**
     * Fixed when the handler is created and used to index friendsData at click time, so the list
     * must still hold a row at that index.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        FriendsAdapter adapter = this.adapter;
        int position = this.position;
        if (adapter.messageIconVisible) {
            FriendItemListener listener = adapter.listener;
            if (listener != null) {
                listener.onProfileOpened(adapter.friendsData.get(position).getProfile());
            }
        } else {
            FriendItemListener listener = adapter.listener;
            if (listener != null) {
                listener.onProfileChanged(adapter.friendsData.get(position).getProfile());
            }
        }
    }

    public FriendItemSelectionListener(FriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
