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

import p.k.b.g_2;

/**
 * Holds the views of one message-list row, looked up once when the holder is created.
 */
public final class MessageViewHolder extends SpringViewHolder {
    public final ConstraintLayout container;
    public final RelativeLayout deleteIcon;
    public final TextView lastMessage;
    public final TextView messageTime;
    public final ImageView muteIcon;
    public final ImageView profileImage;
    public final SwipeRevealLayout swipeLayout;
    public final View unreadIndicator;
    public final TextView userName;

    public MessageViewHolder(View itemView) {
        super(itemView);
        g_2.e(itemView, "itemView");
        // Every lookup is cast to a concrete type, so the row layout must supply views of exactly
        // these types under these IDs.
        View userNameView = itemView.findViewById(R.id.userProfileName);
        g_2.d(userNameView, "itemView.userProfileName");
        this.userName = (TextView) userNameView;
        View lastMessageView = itemView.findViewById(R.id.lastReceivedMessage);
        g_2.d(lastMessageView, "itemView.lastReceivedMessage");
        this.lastMessage = (TextView) lastMessageView;
        View messageTimeView = itemView.findViewById(R.id.messageTime);
        g_2.d(messageTimeView, "itemView.messageTime");
        this.messageTime = (TextView) messageTimeView;
        View unreadIndicatorView = itemView.findViewById(R.id.unreadIndicator);
        g_2.d(unreadIndicatorView, "itemView.unreadIndicator");
        this.unreadIndicator = unreadIndicatorView;
        View profileImageView = itemView.findViewById(R.id.profileImage);
        g_2.d(profileImageView, "itemView.profileImage");
        this.profileImage = (ImageView) profileImageView;
        View muteIconView = itemView.findViewById(R.id.muteIcon);
        g_2.d(muteIconView, "itemView.muteIcon");
        // The field is typed as ImageView, but the cast requires the layout to use an ImageButton
        // for this view.
        this.muteIcon = (ImageButton) muteIconView;
        View deleteIconView = itemView.findViewById(R.id.messageDeleteIcon);
        g_2.d(deleteIconView, "itemView.messageDeleteIcon");
        this.deleteIcon = (RelativeLayout) deleteIconView;
        View swipeLayoutView = itemView.findViewById(R.id.swipeToRevealContainer);
        g_2.d(swipeLayoutView, "itemView.swipeToRevealContainer");
        this.swipeLayout = (SwipeRevealLayout) swipeLayoutView;
        View containerView = itemView.findViewById(R.id.container);
        g_2.d(containerView, "itemView.container");
        this.container = (ConstraintLayout) containerView;
    }
}
