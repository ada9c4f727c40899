/*
 * Each update of the animator makes the controller apply its own current zoom, then passes the
 * player view and that zoom to the controller's zoom listener when one is set. The animator
 * argument is ignored, so the zoom comes from the controller alone.
 */
package app.ui.animation2;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerZoomController controller;
    public final PlayerView playerView;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        PlayerZoomController controller = this.controller;
        PlayerView playerView = this.playerView;

        // If the controller or player view is null, these checks throw and the frame does nothing.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(playerView, "$this_run");

        float zoom = controller.currentZoom();

        controller.applyZoom(zoom);

        PlayerZoomController.PlayerZoomListener playerZoomListener = controller.zoomListener;
        if(playerZoomListener != null) {
            playerZoomListener.onZoom(playerView, zoom);
        }
    }

    public PlayerViewScaleListener(PlayerZoomController controller, PlayerView playerView) {
        this.controller = controller;
        this.playerView = playerView;
    }
}
