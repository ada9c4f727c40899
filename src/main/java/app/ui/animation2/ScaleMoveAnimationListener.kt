/*
 * Zooms and pans a PhotoZoomAttacher together on each frame of a float animator: scale, left and
 * top use the same fraction, so all three reach their end values on the same frame.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.widget.ImageView

class ScaleMoveAnimationListener(val owner: PhotoZoomAttacher, val startScale: Float, val endScale: Float, private val fromLeft: Float, private val toLeft: Float,
                                 private val fromTop: Float, private val toTop: Float, val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Float
        owner.scale = owner.interpolate(percent, startScale, endScale)
        val newLeft = owner.interpolate(percent, fromLeft, toLeft)
        val newTop = owner.interpolate(percent, fromTop, toTop)
        // Bounds are resized for the new scale before being moved and then constrained, so the
        // position applies to the resized bounds.
        owner.resizeBounds();

        owner.bounds.offsetTo(newLeft, newTop)
        owner.constrainBounds(false)
        imageView.postInvalidateOnAnimation()
        owner.notifyChanged()
    }

}
