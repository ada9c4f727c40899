/*
 * Row holder for the default notification layout. It resolves the profile image, name, message,
 * time, swipe layout, delete icon and container views once and keeps them in final fields for
 * binding and click handling.
 */
package app.notification.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.evtelor.app.R;
import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView profileImage;
    public final TextView userName;
    public final TextView message;
    public final TextView time;
    /**
     * DefaultRevealClickListener reads isOpened on this layout at click time to decide whether a
     * tap requests deletion.
     */
    public final SwipeRevealLayout swipeLayout;
    public final RelativeLayout deleteIcon;
    public final FrameLayout notificationContainer;

    public NotificationViewHolder(View view) {
        super(view);
        // findViewById yields null for any id missing from the inflated layout; that null is
        // stored and only fails when the field is used.
        Intrinsics.checkNotNullParameter(view, "view");
        rootView = view;
        ImageView imageView = (ImageView) view.findViewById(R.id.profileImage);
        profileImage = imageView;
        TextView textView = (TextView) view.findViewById(R.id.userProfileName);
        userName = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.notificationMessage);
        message = textView2;
        TextView textView3 = (TextView) view.findViewById(R.id.notificationTime);
        time = textView3;
        this.swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeToReveal);
        this.deleteIcon = (RelativeLayout) view.findViewById(R.id.deleteIcon);
        this.notificationContainer = (FrameLayout) view.findViewById(R.id.notificationContainer);
    }
}
