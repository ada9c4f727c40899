/*
 * Binds a list of Profile entries to friend rows in a RecyclerView. onCreateViewHolder inflates a
 * row, and FriendViewHolder looks up its four views once. onBindViewHolder fills in the name,
 * username, photo and message icon, then attaches click handlers built from the adapter and the
 * row position. The list lives in friendsData: appendFriends adds to its end and replaceFriends
 * swaps its contents, and each one notifies the RecyclerView. messageIconVisible is read on each
 * bind, so a change to it shows only on rows bound afterwards.
 */
package app.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfilePhoto;

public final class FriendsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May start as null. getItemCount then reports 0 and replaceFriends creates a list, but
     * appendFriends and onBindViewHolder expect a non-null list.
     */
    public ArrayList<Profile> friendsData;
    public final FriendItemListener listener;
    public boolean messageIconVisible = true;

    public FriendsAdapter(Context context, ArrayList<Profile> arrayList, FriendItemListener friendItemListener) {
        this.context = context;
        this.friendsData = arrayList;
        this.listener = friendItemListener;
    }

    @Override
    public int getItemCount() {
        ArrayList<Profile> arrayList = this.friendsData;
        if (arrayList == null) {
            return 0;
        }
        timber.log.Timber.d("Size ====> " + arrayList.size());
        return arrayList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position itself, so an id follows whatever item currently sits at that
        // position.
        return (long) i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friends_list_item, viewGroup, false);
        return new FriendViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FriendViewHolder friendViewHolder = (FriendViewHolder) viewHolder;
        String str;
        friendViewHolder.personName.setText(this.friendsData.get(i).getProfile().getFullName());
        friendViewHolder.username.setText(this.friendsData.get(i).getProfile().getUsername());
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden icon takes no space in the row.
        friendViewHolder.messageIcon.setVisibility(this.messageIconVisible ? 0 : 8);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        UserProfilePhoto profilePhoto = this.friendsData.get(i).getProfile().getProfilePhoto();
        // str stays null when the profile has no photo or the photo has no URL. Only the
        // small-size URL is ever used.
        if (profilePhoto == null) {
            str = null;
        } else {
            URL url = profilePhoto.getUrl();
            str = url == null ? null : url.getSmall();
        }
        requestManager.load(str).placeholder(R.drawable.ic_disabled_user).circleCrop().into(friendViewHolder.profilePicture);
        // Both listeners are created on each bind and capture the position i as it was at that
        // bind.
        friendViewHolder.itemView.setOnClickListener(new FriendItemSelectionListener(this, i));
        friendViewHolder.messageIcon.setOnClickListener(new FriendProfileClickListener(this, i));
    }

    public final void appendFriends(ArrayList<Profile> d) {
        this.friendsData.addAll(d);
        // The inserted range starts after the old items. For example, 10 items plus 5 new gives a
        // size of 15, so the range starts at 15 - 5 = 10 with a count of 5.
        notifyItemRangeInserted(this.friendsData.size() - d.size(), d.size());
    }

    public final void replaceFriends(FriendsResponse friendsResponse) {
        timber.log.Timber.tag("ListAdaps");
        timber.log.Timber.d("data  " + friendsResponse);
        if (this.friendsData == null) {
            this.friendsData = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list object, which is the one handed to the
        // constructor unless it was null. A response whose item collection is null leaves the list
        // empty.
        this.friendsData.clear();
        java.util.Collection<? extends Profile> items = friendsResponse.getData().getItem();
        if (items != null) {
            this.friendsData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public static final class FriendViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profilePicture;
        public final ImageView messageIcon;
        public final TextView personName;
        public final TextView username;

        public FriendViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.profilePicture);
            this.profilePicture = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.message_icon);
            this.messageIcon = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.personName);
            this.personName = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.username);
            this.username = (TextView) findViewById4;
        }
    }
}
