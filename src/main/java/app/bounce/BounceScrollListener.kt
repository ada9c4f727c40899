/*
 * Forwards each frame of a float animation to the scroll view's over-scroll listener, with whether
 * the value is zero or below and its truncated absolute size.
 */
package app.bounce

import android.animation.ValueAnimator
import me.evtelor.app.utils.overscrollbounce.BounceScrollView
import kotlin.math.abs

class BounceScrollListener(val scrollView: BounceScrollView) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    with(scrollView) {
      val value = animation.animatedValue as Float
      overScrollListener!!.onOverScroll(value <= 0f, abs(value.toInt()))
    }
  }
}
