package app.camera.callbacks;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.evtelor.app.R;
import me.evtelor.app.customview.EvtelorAppBar;
import me.evtelor.app.views.camera.ProfileCameraFragment;
import kotlin.jvm.internal.Intrinsics;


/**
 * Sizes the circle overlay as a square whose side is the screen width.
 */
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
        ConstraintLayout.a params = new ConstraintLayout.a(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().widthPixels);
        // The side comes from the system display metrics, not the fragment's window. For example,
        // a width of 1080 gives 1080x1080.
        params.d = 0;
        params.g = 0;
        View view = fragment.T;
        // Both views must be present. A missing root or view throws a NullPointerException when
        // its method is called.
        params.i = ((EvtelorAppBar) (view
                == null ? null : view.findViewById(R.id.profileCameraAppBar))).getId();
        view = fragment.T;
        ((ImageView) (view == null ? null :
                view.findViewById(R.id.imageCircleOverlay))).setLayoutParams(params);
    }
}
