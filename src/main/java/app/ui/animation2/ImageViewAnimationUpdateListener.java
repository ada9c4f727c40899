/*
 * Every frame of the animator drives the controller: its current zoom is read, applied, and handed
 * with the image view to its zoom listener when one exists. The value carried by the animator
 * itself goes unused.
 */
package app.ui.animation2;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoZoomAttacher controller;
    public final ImageView imageView;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        PhotoZoomAttacher controller = this.controller;
        ImageView imageView = this.imageView;

        // A null controller or image view throws here, so nothing is applied for that frame.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$imageView");

        float zoom = controller.currentZoom();

        controller.applyZoom(zoom);

        PhotoZoomAttacher.ZoomListener zoomListener = controller.zoomListener;
        if(zoomListener != null) {
            zoomListener.onZoom(imageView, zoom);
        }
    }

    public ImageViewAnimationUpdateListener(PhotoZoomAttacher controller, ImageView imageView) {
        this.controller = controller;
        this.imageView = imageView;
    }
}
