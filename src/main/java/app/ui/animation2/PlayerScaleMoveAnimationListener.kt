/*
 * Zooms and pans a PlayerZoomController together on each frame of a float animator: scale, left
 * and top are interpolated with the same fraction, so all three reach their end values on the same
 * frame.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import com.google.android.exoplayer2.ui.PlayerView

class PlayerScaleMoveAnimationListener(val owner: PlayerZoomController, val startScale: Float, val endScale: Float, private val fromLeft: Float, private val toLeft: Float,
                                       private val fromTop: Float, private val toTop: Float, val playerView: PlayerView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Float
        owner.scale = owner.interpolate(percent, startScale, endScale)
        val newLeft = owner.interpolate(percent, fromLeft, toLeft)
        val newTop = owner.interpolate(percent, fromTop, toTop)
        // Bounds are resized for the new scale before they are moved and then constrained, so the
        // position applies to the resized bounds.
        owner.resizeBounds();

        owner.bounds.offsetTo(newLeft, newTop)
        owner.constrainBounds(false)
        playerView.postInvalidateOnAnimation()
        owner.notifyChanged()
    }

}
