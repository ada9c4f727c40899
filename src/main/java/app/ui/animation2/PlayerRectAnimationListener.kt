/*
 * On each frame of a float animator, moves a PlayerZoomController's bounds from startRect's
 * left/top toward endRect's, then schedules a player view redraw and notifies the owner.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.graphics.RectF
import com.google.android.exoplayer2.ui.PlayerView

class PlayerRectAnimationListener(val owner: PlayerZoomController, val startRect: RectF, val endRect: RectF, val playerView: PlayerView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Float
        // Only the left and top of the two rects are read; their widths and heights play no part.
        val newLeft = owner.interpolate(percent, startRect.left, endRect.left)
        val newTop = owner.interpolate(percent, startRect.top, endRect.top)
        owner.bounds.offsetTo(newLeft, newTop)
        playerView.postInvalidateOnAnimation()
        owner.notifyChanged()
    }

}
