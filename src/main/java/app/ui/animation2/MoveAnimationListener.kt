/*
 * Moves a PhotoZoomAttacher's bounds between two left/top positions on each frame of a float
 * animator, then asks the image view to redraw on the next frame and notifies the owner. The
 * animator must emit Float values.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.widget.ImageView
import timber.log.Timber

class MoveAnimationListener(val owner: PhotoZoomAttacher, private val fromLeft: Float, private val toLeft: Float,
                            private val fromTop: Float, private val toTop: Float, val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Float
        val newLeft = owner.interpolate(percent, fromLeft, toLeft)
        val newTop = owner.interpolate(percent, fromTop, toTop)
        owner.bounds.offsetTo(newLeft, newTop)
        imageView.postInvalidateOnAnimation()
        owner.notifyChanged()

        Timber.d("newLeft $newLeft newTop $newTop")
    }

}
