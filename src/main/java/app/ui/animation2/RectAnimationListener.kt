/*
 * On each frame of a float animator, moves a PhotoZoomAttacher's bounds from startRect's left/top
 * toward endRect's, then schedules an image view redraw and notifies the owner.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.graphics.RectF
import android.widget.ImageView

class RectAnimationListener(val owner: PhotoZoomAttacher, val startRect: RectF, val endRect: RectF, val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Float
        // Only left and top are read from the two rects; their sizes are ignored.
        val newLeft = owner.interpolate(percent, startRect.left, endRect.left)
        val newTop = owner.interpolate(percent, startRect.top, endRect.top)
        owner.bounds.offsetTo(newLeft, newTop)
        imageView.postInvalidateOnAnimation()
        owner.notifyChanged()
    }

}
