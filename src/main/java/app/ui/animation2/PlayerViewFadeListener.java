/*
 * For each frame of a value animator, this takes the controller's current zoom, applies it back to
 * the controller, and, if a listener is registered, tells that listener the player view and the
 * zoom. The frame's animated value is not consulted.
 */
package app.ui.animation2;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayerZoomController controller;
    public final PlayerView playerView;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        PlayerZoomController controller = this.controller;
        PlayerView playerView = this.playerView;

        // Either captured field being null makes these checks throw before the controller is
        // touched.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(playerView, "$this_run");

        float zoom = controller.currentZoom();

        controller.applyZoom(zoom);

        PlayerZoomController.PlayerZoomListener playerZoomListener = controller.zoomListener;
        if(playerZoomListener != null) {
            playerZoomListener.onZoom(playerView, zoom);
        }
    }

    public PlayerViewFadeListener(PlayerZoomController controller, PlayerView playerView) {
        this.controller = controller;
        this.playerView = playerView;
    }
}
