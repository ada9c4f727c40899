/*
 * Row holder for a notification item inside a swipe-to-reveal layout. It looks up the profile
 * image, name, message, time, delete area and icon views once, so binding code can fill them
 * without repeated lookups.
 */
package app.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.evtelor.app.R;
import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

public final class NotificationViewHolder2 extends RecyclerView.ViewHolder {
	public final SwipeRevealLayout swipeLayout;
	public final RelativeLayout deleteIcon;
	public final ImageView iconImage;
	public final ImageView profileImage;
	public final TextView userNameText;
	public final TextView messageText;
	public final TextView timeText;
	/**
	 * This is the same view passed to the constructor, kept for code that needs the whole row
	 * rather than one child.
	 */
	public final View rootView;

	public NotificationViewHolder2(View view) {
		super(view);
		this.rootView = view;
		this.profileImage = (ImageView) view.findViewById(R.id.profileImageFr);
		this.userNameText = (TextView) view.findViewById(R.id.userProfileNameFr);
		this.messageText = (TextView) view.findViewById(R.id.notificationMessageFr);
		this.timeText = (TextView) view.findViewById(R.id.notificationTimeFr);
		// Each cast assumes the layout defines that ID with a matching view type. A mismatch
		// throws ClassCastException here, and a missing ID leaves the field null.
		this.swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeToRevealFr);
		this.deleteIcon = (RelativeLayout) view.findViewById(R.id.deleteIconFr);
		this.iconImage = (ImageView) view.findViewById(R.id.imageIconFr);
	}
}
