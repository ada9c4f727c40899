/*
 * Hides the profile tooltip of a UserProfileActivity by fading its container to fully transparent
 * over 1200 ms. It then removes the activity's tooltipHideTask from the activity's handler, so a
 * delayed hide that was already posted does not run a second time. The runnable keeps the activity
 * it was built with and reads both the handler and the task from it when run.
 */
package app.profile.handlers;

import android.os.Handler;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import me.evtelor.app.R;
import me.evtelor.app.views.profile.UserProfileActivity;

public final class HideTooltipRunnable implements Runnable {
    public final UserProfileActivity activity;

    public HideTooltipRunnable(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserProfileActivity this_run = this.activity;
        UserProfileActivity.Companion companion = UserProfileActivity.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        LinearLayout linearLayout = (LinearLayout) this_run.findViewById(R.id.profileToolTipContainer);
        ViewPropertyAnimator viewPropertyAnimator = null;
        // If the container is not in the layout, the fade is skipped, but the pending task is
        // still cancelled below.
        ViewPropertyAnimator animate = linearLayout == null ? null : linearLayout.animate();
        if (!(animate == null || (viewPropertyAnimator = animate.alpha(0.0f)) == null)) {
            viewPropertyAnimator.setDuration(1200L);
        }
        // removeCallbacks drops every pending post of tooltipHideTask; if that field was never
        // assigned, the run throws UninitializedPropertyAccessException instead.
        Handler handler = this_run.handler;
        Runnable runnable = this_run.tooltipHideTask;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("runnable");
            throw null;
        }
    }
}
