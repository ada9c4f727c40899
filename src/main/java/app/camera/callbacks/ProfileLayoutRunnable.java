/*
 * Sizes the profile camera's circle overlay to a square as wide as the screen and pins it below
 * the profile app bar. It needs the fragment's view to exist. Otherwise the lookups yield null and
 * the calls on them throw a NullPointerException.
 */
package app.camera.callbacks;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.views.camera.ProfileCameraFragment;
import kotlin.jvm.internal.Intrinsics;


public final class ProfileLayoutRunnable implements Runnable {
    public final ProfileCameraFragment fragment;

    public ProfileLayoutRunnable(ProfileCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProfileCameraFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Square overlay, as wide as the screen, placed below the app bar
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().widthPixels);
        // In ConstraintLayout, 0 is the parent id, so the overlay is constrained to both edges of
        // the parent and centred horizontally.
        params.startToStart = 0;
        params.endToEnd = 0;
        View view = fragment.getView();
        // Uses the app bar's id as the anchor for the overlay's top edge.
        params.topToBottom = ((EvtelorAppBar) (view
                == null ? null : view.findViewById(R.id.profileCameraAppBar))).getId();
        view = fragment.getView();
        ((ImageView) (view == null ? null :
                view.findViewById(R.id.imageCircleOverlay))).setLayoutParams(params);
    }
}
