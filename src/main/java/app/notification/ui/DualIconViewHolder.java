/*
 * Row holder for the two-icon notification layout. It looks up each child view once by the
 * MP-suffixed ids and keeps it in a final field for binding code and for click handlers such as
 * DualIconRevealClickListener.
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

public final class DualIconViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView profileImage;
    public final TextView userName;
    public final TextView message;
    public final TextView time;
    public final ImageView imageIcon1;
    public final ImageView imageIcon2;
    /**
     * DualIconRevealClickListener reads isOpened on this layout to decide whether a tap requests
     * deletion.
     */
    public final SwipeRevealLayout swipeLayout;
    public final RelativeLayout deleteIcon;

    public DualIconViewHolder(View view) {
        super(view);
        // The view is checked before any lookup. findViewById returns null for an id the inflated
        // layout lacks, and that null is stored and only fails when the field is used.
        Intrinsics.checkNotNullParameter(view, "view");
        rootView = view;
        ImageView imageView = (ImageView) view.findViewById(R.id.profileImageMP);
        profileImage = imageView;
        TextView textView = (TextView) view.findViewById(R.id.userProfileNameMP);
        userName = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.notificationMessageMP);
        message = textView2;
        TextView textView3 = (TextView) view.findViewById(R.id.notificationTimeMP);
        time = textView3;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageIcon1MP);
        imageIcon1 = imageView2;
        ImageView imageView3 = (ImageView) view.findViewById(R.id.imageIcon2MP);
        imageIcon2 = imageView3;
        this.swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeToRevealMP);
        this.deleteIcon = (RelativeLayout) view.findViewById(R.id.deleteIconMP);
    }
}
