/*
 * Row holder for the single-icon layout with SP-suffixed ids. It finds the profile image, name,
 * message, time, swipe layout, delete icon and single icon once and keeps them in final fields for
 * binding code.
 */
package app.notification.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.evtelor.app.R;
import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SingleIconSwipeViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout deleteIcon;
    public final ImageView imageIcon;
    public final TextView message;
    public final ImageView profileImage;
    public final View rootView;
    public final SwipeRevealLayout swipeLayout;
    public final TextView time;
    public final TextView userName;

    public SingleIconSwipeViewHolder(View view) {
        super(view);
        // The view is checked before lookups. Any id absent from the inflated layout leaves a null
        // in its field, which only fails when that field is first used.
        Intrinsics.checkNotNullParameter(view, "view");
        rootView = view;
        ImageView imageView = (ImageView) view.findViewById(R.id.profileImageSP);
        profileImage = imageView;
        TextView textView = (TextView) view.findViewById(R.id.userProfileNameSP);
        userName = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.notificationMessageSP);
        message = textView2;
        TextView textView3 = (TextView) view.findViewById(R.id.notificationTimeSP);
        time = textView3;
        // Keeping the swipe layout here lets click handlers read its open state from the holder
        // instead of searching the row again.
        swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeToRevealSP);
        deleteIcon = (RelativeLayout) view.findViewById(R.id.deleteIconSP);
        imageIcon = (ImageView) view.findViewById(R.id.imageIconSP);
    }
}
