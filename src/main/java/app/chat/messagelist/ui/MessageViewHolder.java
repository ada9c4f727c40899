/*
 * Holds the child views of one message row, looked up once by ID when the holder is created. The
 * adapter writes into these views on each bind and attaches its click listeners to the delete
 * control and the container.
 */
package app.chat.messagelist.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.SpringViewHolder;

import me.evtelor.app.R;
import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends SpringViewHolder {
    /**
     * Tapping this area opens the thread.
     */
    public final ConstraintLayout container;
    /**
     * Delete control revealed by swiping; its click goes to `onDeleteClicked`.
     */
    public final RelativeLayout deleteIcon;
    public final TextView lastMessage;
    public final TextView messageTime;
    public final ImageView muteIcon;
    public final ImageView profileImage;
    /**
     * Swipe layout registered with the adapter's reveal group on each bind.
     */
    public final SwipeRevealLayout swipeLayout;
    /**
     * Plain view shown only for unread threads.
     */
    public final View unreadIndicator;
    public final TextView userName;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // Each lookup below throws if the inflated layout lacks that ID, and each cast throws if
        // the view has another type. The layout must therefore hold all nine views with matching
        // types.
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View userNameView = itemView.findViewById(R.id.userProfileName);
        Intrinsics.checkNotNullExpressionValue(userNameView, "itemView.userProfileName");
        this.userName = (TextView) userNameView;
        View lastMessageView = itemView.findViewById(R.id.lastReceivedMessage);
        Intrinsics.checkNotNullExpressionValue(lastMessageView, "itemView.lastReceivedMessage");
        this.lastMessage = (TextView) lastMessageView;
        View messageTimeView = itemView.findViewById(R.id.messageTime);
        Intrinsics.checkNotNullExpressionValue(messageTimeView, "itemView.messageTime");
        this.messageTime = (TextView) messageTimeView;
        View unreadIndicatorView = itemView.findViewById(R.id.unreadIndicator);
        Intrinsics.checkNotNullExpressionValue(unreadIndicatorView, "itemView.unreadIndicator");
        this.unreadIndicator = unreadIndicatorView;
        View profileImageView = itemView.findViewById(R.id.profileImage);
        Intrinsics.checkNotNullExpressionValue(profileImageView, "itemView.profileImage");
        this.profileImage = (ImageView) profileImageView;
        View muteIconView = itemView.findViewById(R.id.muteIcon);
        Intrinsics.checkNotNullExpressionValue(muteIconView, "itemView.muteIcon");
        // The mute view must be an ImageButton in the layout even though the field is typed as
        // ImageView.
        this.muteIcon = (ImageButton) muteIconView;
        View deleteIconView = itemView.findViewById(R.id.messageDeleteIcon);
        Intrinsics.checkNotNullExpressionValue(deleteIconView, "itemView.messageDeleteIcon");
        this.deleteIcon = (RelativeLayout) deleteIconView;
        View swipeLayoutView = itemView.findViewById(R.id.swipeToRevealContainer);
        Intrinsics.checkNotNullExpressionValue(swipeLayoutView, "itemView.swipeToRevealContainer");
        this.swipeLayout = (SwipeRevealLayout) swipeLayoutView;
        View containerView = itemView.findViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(containerView, "itemView.container");
        this.container = (ConstraintLayout) containerView;
    }
}
