/*
 * Runnable that hides the profile picture tooltip. It first removes the fragment's pending tooltip
 * runnable from the fragment's handler. It then fades the tooltip container to full transparency
 * over 1200 ms. If the view or the container is gone, only the handler cleanup happens.
 */
package app.profile.setup.listeners;

import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import me.evtelor.app.R;
import me.evtelor.app.views.profileSetup.ProfilePictureFragment;

public final class ToolTipHideRunnable implements Runnable {
    public final ProfilePictureFragment fragment;

    public ToolTipHideRunnable(ProfilePictureFragment profilePictureFragment) {
        this.fragment = profilePictureFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfilePictureFragment profilePictureFragment = this.fragment;
        int defaultFlag = ProfilePictureFragment.DEFAULT_INDEX;
        Handler handler = profilePictureFragment.handler;
        Runnable runnable = profilePictureFragment.profileToolTipRunnable;
        ViewPropertyAnimator viewPropertyAnimator = null;
        // Removing the callback first keeps a queued tooltip runnable from firing after this hide
        // has started.
        handler.removeCallbacks(runnable);
        View view = profilePictureFragment.getView();
        LinearLayout linearLayout = (LinearLayout) (view == null ? null : view.findViewById(R.id.profileToolTipContainer));
        if (linearLayout != null) {
            ViewPropertyAnimator animate = linearLayout.animate();
            if (animate != null) {
                viewPropertyAnimator = animate.alpha(0.0f);
            }
        }
        if (viewPropertyAnimator == null) {
            return;
        }
        // A ViewPropertyAnimator starts by itself on the next frame, so setting the duration right
        // after alpha still applies to this fade.
        viewPropertyAnimator.setDuration(1200L);
    }
}
