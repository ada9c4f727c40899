/*
 * Hides the hold tooltip on a CameraFragment2. It first removes the fragment's pending
 * delayedRunnable from its handler, so that scheduled action no longer runs. It then fades the
 * arrow and hold label to transparent over 1200 ms. The fade runs only when the tooltip group
 * exists and references at least one view. The delayedRunnable must be set before this runs.
 */
package app.camera.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.constraintlayout.widget.Group;

import me.evtelor.app.R;
import kotlin.jvm.internal.Intrinsics;


public final class TooltipHideRunnable implements Runnable {
    public final CameraFragment2 fragment;

    public TooltipHideRunnable(CameraFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment2 profileCameraFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(profileCameraFragment2, "this$0");
        Handler handler = profileCameraFragment2.handler;
        Runnable delayedRunnable = profileCameraFragment2.delayedRunnable;
        // An unset delayedRunnable raises the uninitialized-property error, and "throw null" ends
        // the method with a NullPointerException.
        if (delayedRunnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            throw null;
        }
        // Removing the callbacks before fading keeps a queued action from running after the
        // tooltip is hidden.
        handler.removeCallbacks(delayedRunnable);

        // Fade out the tooltip views
        View view = profileCameraFragment2.getView();
        Group tooltipGroup = (Group) (view == null ? null : view.findViewById(R.id.tooltipGroup));
        if (tooltipGroup != null) {
            int[] referencedIds = tooltipGroup.getReferencedIds();
            if (referencedIds != null) {
                // The loop runs once per referenced id, and each pass targets the same arrow and
                // holdLabel views, not the view for that id.
                for (int id : referencedIds) {
                    View root = profileCameraFragment2.getView();
                    View arrow;
                    ViewPropertyAnimator arrowAnimator;
                    ViewPropertyAnimator arrowFade;
                    if (root != null && (arrow = root.findViewById(R.id.arrow)) != null
                            && (arrowAnimator = arrow.animate()) != null) {
                        // Animating alpha to 0 fades the view but keeps its visibility and layout
                        // space.
                        arrowFade = arrowAnimator.alpha(0.0F);
                    } else {
                        arrowFade = null;
                    }
                    if (arrowFade != null) {
                        // 1200 ms is the fade length; the arrow and label fades both start
                        // together.
                        arrowFade.setDuration(1200L);
                    }
                    View labelRoot = profileCameraFragment2.getView();
                    View holdLabel;
                    ViewPropertyAnimator labelAnimator;
                    ViewPropertyAnimator labelFade;
                    // Each lookup is null-checked, so a missing label or a detached view skips
                    // that fade without throwing.
                    if (labelRoot != null && (holdLabel = labelRoot.findViewById(R.id.holdLabel)) != null
                            && (labelAnimator = holdLabel.animate()) != null) {
                        labelFade = labelAnimator.alpha(0.0F);
                    } else {
                        labelFade = null;
                    }
                    if (labelFade != null) {
                        labelFade.setDuration(1200L);
                    }
                }
            }
        }
    }
}
