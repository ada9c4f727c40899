/*
 * On every animator tick, this asks the controller for its current zoom, applies it, and forwards
 * the image view and zoom to the controller's listener if present. The controller supplies the
 * zoom; the animator's value is never read.
 */
package app.ui.animation2;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoZoomAttacher controller;
    public final ImageView imageView;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        PhotoZoomAttacher controller = this.controller;
        ImageView imageView = this.imageView;

        // These checks throw on a null controller or image view before zoom is applied.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$this_run");

        float zoom = controller.currentZoom();

        controller.applyZoom(zoom);

        PhotoZoomAttacher.ZoomListener zoomListener = controller.zoomListener;
        if(zoomListener != null) {
            zoomListener.onZoom(imageView, zoom);
        }
    }

    public ScaleAnimationUpdateListener(PhotoZoomAttacher controller, ImageView imageView) {
        this.controller = controller;
        this.imageView = imageView;
    }
}
