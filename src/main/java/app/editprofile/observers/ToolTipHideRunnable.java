/*
 * Starts a 1200 ms fade of the edit profile tooltip container to alpha 0, then removes the
 * fragment's tooltipRunnable from the fragment's handler so that a pending post of it does not
 * run. The fade starts only when the fragment has a view holding the container. The callback
 * removal happens either way.
 */
package app.editprofile.observers;

import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import me.evtelor.app.R;
import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * Runnable that fades out the tooltip and removes the fragment's pending tooltip callbacks.
 *
 * @property fragment the fragment that contains the tooltip
 */
public final class ToolTipHideRunnable implements Runnable {
    public final EditProfileFragment fragment;

    public ToolTipHideRunnable(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditProfileFragment fragment = this.fragment;
        View view = fragment.getView();
        LinearLayout layout = (LinearLayout) (view == null ? null : view.findViewById(R.id.editProfileToolTipContainer));
        ViewPropertyAnimator animator;
        ViewPropertyAnimator fadeOut;
        if (layout != null && (animator = layout.animate()) != null) {
            fadeOut = animator.alpha(0.0F);
        } else {
            fadeOut = null;
        }
        if (fadeOut != null) {
            fadeOut.setDuration(1200L);
        }
        // Removing the callbacks does not cancel the fade; it only drops queued runs of
        // tooltipRunnable.
        Handler handler = fragment.handler;
        Runnable runnable = fragment.tooltipRunnable;
        handler.removeCallbacks(runnable);
    }
}
