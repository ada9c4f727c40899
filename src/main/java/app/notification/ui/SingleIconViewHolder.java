/*
 * Row holder for the single-icon layout with MG-suffixed ids. It resolves each child view once in
 * the constructor and exposes it through final fields, so binding code needs no further lookups.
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

public final class SingleIconViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout deleteIcon;
    public final ImageView imageIcon;
    public final TextView message;
    public final ImageView profileImage;
    public final View rootView;
    public final SwipeRevealLayout swipeLayout;
    public final TextView time;
    public final TextView userName;

    public SingleIconViewHolder(View view) {
        super(view);
        // The view is null-checked first. findViewById returns null for an id the inflated layout
        // lacks, and such a null is stored and fails only when the field is used.
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
        this.profileImage = (ImageView) view.findViewById(R.id.profileImageMG);
        this.userName = (TextView) view.findViewById(R.id.userProfileNameMG);
        this.message = (TextView) view.findViewById(R.id.notificationMessageMG);
        this.time = (TextView) view.findViewById(R.id.notificationTimeMG);
        // Holding the swipe layout lets callers query or change its reveal state straight from the
        // holder.
        this.swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeToRevealMG);
        this.deleteIcon = (RelativeLayout) view.findViewById(R.id.deleteIconMG);
        this.imageIcon = (ImageView) view.findViewById(R.id.imageIconMG);
    }
}
