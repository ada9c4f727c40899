/*
 * Passes each Float fraction, with the start and end scale, to the owner's applyScale, then
 * schedules an image view redraw and notifies the owner.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.widget.ImageView

class ScaleAnimationListener(val owner: PhotoZoomAttacher, val startScale: Float, val endScale: Float, val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        owner.applyScale(animator.animatedValue as Float, startScale, endScale)
        imageView.postInvalidateOnAnimation()
        owner.notifyChanged()
    }

}
