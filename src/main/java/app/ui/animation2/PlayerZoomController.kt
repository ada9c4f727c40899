/*
 * Zooms a player view by moving the view itself rather than its content: rest is the view's own
 * area, and each change of bounds becomes a scale and a translation about the top-left corner.
 * ZoomGestures drives it. Unlike the photo, every pinch step is passed on through onScale, and all
 * listener calls get the player view.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Zoom, pan and pull-to-dismiss on a player view in its container: the view rests where its
 * layout puts it, [bounds] become its scale and translation (see [ZoomGestures]).
 */
class PlayerZoomController(private val playerView: PlayerView, container: ViewGroup) : ZoomGestures(playerView, container) {
    interface PlayerZoomListener {
        fun onScale(view: PlayerView, factor: Float)
        fun onTap()
        fun onScaleBegin(view: PlayerView)
        fun onScaleEnd(view: PlayerView)
        fun onDismiss(view: PlayerView)
        /** The animations report the pull under this name. */
        fun onZoom(view: PlayerView, zoom: Float) = onScale(view, zoom)
    }

    /** VideoPlayerFragment reads the companion. */
    companion object

    @JvmField var enabled = true
    @JvmField var zoomListener: PlayerZoomListener? = null

    override val zoomOn get() = enabled

    override fun fitRest(): Boolean {
        // A view not yet measured has no rest area; onTouch tries again on the next touch.
        if (playerView.width == 0 || playerView.height == 0) return false
        rest.set(0f, 0f, playerView.width.toFloat(), playerView.height.toFloat())
        bounds.set(rest)
        scale = 1f
        return true
    }

    override fun notifyChanged() {
        // The pivot is at 0,0, so the translation is just the shift of bounds' corner: bounds from
        // -480,-270 to 2400,1350 over a 1920x1080 rest give scale 1.5 and translation -480, -270.
        playerView.pivotX = 0f
        playerView.pivotY = 0f
        playerView.scaleX = bounds.width() / rest.width()
        playerView.scaleY = bounds.height() / rest.height()
        playerView.translationX = bounds.left - rest.left
        playerView.translationY = bounds.top - rest.top
    }

    override fun tapped() {
        zoomListener?.onTap()
    }

    override fun pulled(zoom: Float) {
        zoomListener?.onZoom(playerView, zoom)
    }

    override fun dismissed() {
        zoomListener?.onDismiss(playerView)
    }

    override fun scaleBegan() {
        zoomListener?.onScaleBegin(playerView)
    }

    override fun scaled(factor: Float) {
        zoomListener?.onScale(playerView, factor)
    }

    override fun scaleEnded() {
        zoomListener?.onScaleEnd(playerView)
    }

    override fun moveAnimation(from: RectF, to: RectF, afterPull: Boolean): Array<ValueAnimator.AnimatorUpdateListener> =
        arrayOf(PlayerRectAnimationListener(this, from, to, playerView), PlayerViewFadeListener(this, playerView))

    override fun scaleAnimation(toScale: Float, toLeft: Float, toTop: Float): Array<ValueAnimator.AnimatorUpdateListener> =
        arrayOf(PlayerScaleMoveAnimationListener(this, scale, toScale, bounds.left, toLeft, bounds.top, toTop, playerView), PlayerViewScaleListener(this, playerView))
}
