/*
 * Shows each blocked Profile as a row with its initials, a circular photo and an unblock control.
 * Rows are read straight from the public profiles list, which other classes clear, append to and
 * remove from before calling the notify methods. A tap on unblock reports the row's bind-time
 * position to the OnUnblockListener given at construction.
 */
package me.evtelor.app.views.blockeduser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.evtelor.app.R;
import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfilePhoto;
import kotlin.jvm.internal.Intrinsics;

/**
 * Blocked Users list adapter
 * */
public final class BlockedUsersAdapter extends RecyclerView.Adapter {
    /**
     * Used as the Glide request context for every row image.
     */
    public final Context context;

    public final OnUnblockListener listener;

    /**
     * Public and reassignable: BlockedUsersObserver appends each page here,
     * BlockedUserRefreshListener clears it and UnblockObserver removes entries, so it is the one
     * source of row content.
     */
    public ArrayList<Profile> profiles;

    public BlockedUsersAdapter(Context context, ArrayList<Profile> data, OnUnblockListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.profiles = data;
        this.listener = listener;
    }

    /**
     * Looks up the row's three child views once per inflated layout so that binding does not
     * search the tree again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage;
        public final TextView nameText;
        public final TextView unblockText;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.profileImage = itemView.findViewById(R.id.profilePicture);
            this.nameText = itemView.findViewById(R.id.personName);
            this.unblockText = itemView.findViewById(R.id.unBlockText);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows because the field is public and not final.
        return this.profiles == null? 0 : profiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        BlockedUsersAdapter.ViewHolder viewHolder = (BlockedUsersAdapter.ViewHolder)holder;

        // set name
        String initials = this.profiles.get(position).getProfile().getInitials();
        // Missing initials show as an empty name instead of the text "null".
        if (initials == null) {
            initials = "";
        }
        viewHolder.nameText.setText(initials);

        // set image
        UserProfilePhoto profilePhoto = this.profiles.get(position).getProfile().getProfilePhoto();
        // smallUrl stays null when the photo or its URL is missing; Glide then shows the
        // placeholder drawable for the row.
        String smallUrl = null;
        if (profilePhoto != null) {
            URL url = profilePhoto.getUrl();
            if (url != null) {
                smallUrl = url.getSmall();
            }
        }
        com.bumptech.glide.Glide.with(context)
                .load(smallUrl)
                .placeholder(R.drawable.ic_disabled_user)
                .circleCrop()
                .into(viewHolder.profileImage);

        // set onClick
        viewHolder.unblockText.setOnClickListener(new UnblockClickListener(position, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // False lets the parent supply layout params without adding the view, since RecyclerView
        // attaches rows itself.
        boolean attachToRoot = false;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blocked_user_item, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BlockedUsersAdapter.ViewHolder(view);
    }

    /**
     * Receives the index of the row whose unblock control was tapped.
     */
    public interface OnUnblockListener {
        void onUnblock(int position);
    }
}
