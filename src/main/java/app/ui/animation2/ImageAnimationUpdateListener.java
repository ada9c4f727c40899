package app.ui.animation2;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import p.k.b.g_2;

public final class ImageAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FriendItemListener controller;
    public final ImageView imageView;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        FriendItemListener controller = this.controller;
        ImageView imageView = this.imageView;

        g_2.e(controller, "this$0");
        g_2.e(imageView, "$this_run");

        // The animator's value is not read; each frame re-reads the controller's zoom, applies it,
        // then reports that same value.
        float zoom = controller.currentZoom();

        controller.applyZoom(zoom);

        FriendItemListener.ZoomListener zoomListener = controller.zoomListener;
        // A null zoom listener is allowed and just skips the report.
        if(zoomListener != null) {
            zoomListener.onZoom(imageView, zoom);
        }
    }

    public ImageAnimationUpdateListener(FriendItemListener controller, ImageView imageView) {
        this.controller = controller;
        this.imageView = imageView;
    }
}
