/*
 * Tracks a signed pull while the content can't scroll further: negative at the top, positive at
 * the bottom. Each move at an edge shrinks the finger's step by a damping factor, keeps the pull
 * on its own side of zero, reports it and consumes the event so the content doesn't scroll.
 * Release clears the pull and animates from its last value back to zero through
 * BounceScrollListener.
 */
package me.evtelor.app.utils.overscrollbounce

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import app.bounce.BounceScrollListener
import kotlin.math.abs

/**
 * A scroll view that can be pulled past its top or bottom. The pull is damped, reported to
 * [overScrollListener] as it grows (true while pulled down at the top) and animated back to
 * nothing on release.
 */
class BounceScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    interface OnOverScrollListener {
        fun onOverScroll(defaultState: Boolean, scrollWithDamping: Int)
    }

    /** The listener under the name the profile screen gives it. */
    interface OverScrollListener : OnOverScrollListener

    /** The listener under the name the edit screen gives it: the same report as [onScrollProgress]. */
    interface ScrollListener : OnOverScrollListener {
        fun onScrollProgress(overScrolledUp: Boolean, scrollWithDamping: Int)

        override fun onOverScroll(defaultState: Boolean, scrollWithDamping: Int) = onScrollProgress(defaultState, scrollWithDamping)
    }

    @JvmField
    var overScrollListener: OnOverScrollListener? = null
    private var damping = 4f
    private var incrementalDamping = true
    private var lastY = 0f
    private var pulled = 0f

    fun setOnOverScrollListener(listener: OnOverScrollListener?) {
        overScrollListener = listener
    }

    /** The pull moves 1/[damping] of the finger's way. */
    fun setDamping(damping: Float) {
        this.damping = damping
    }

    /** When on, the pull gets stiffer the further it goes. */
    fun setIncrementalDamping(incremental: Boolean) {
        incrementalDamping = incremental
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                // A top pull starts only with a downward finger move (dy > 0); once started it
                // follows moves in either direction until the clamp brings it back to zero.
                val atTop = !canScrollVertically(-1) && (pulled < 0f || dy > 0f)
                val atBottom = !canScrollVertically(1) && (pulled > 0f || dy < 0f)
                if (atTop || atBottom) {
                    // With incremental damping the factor grows with the pull: damping 4 and a
                    // pull of half the view's height give 4 × 1.5 = 6, so a 30 px finger move adds
                    // 5 px. coerceAtLeast(1) avoids dividing by a zero height before layout.
                    val factor = if (incrementalDamping) damping * (1f + abs(pulled) / height.coerceAtLeast(1)) else damping
                    // Subtracting makes a downward move at the top drive the pull negative.
                    pulled -= dy / factor
                    // The pull can't cross zero into the other edge's side; reversing past the
                    // start just leaves it at 0.
                    if (atTop) pulled = pulled.coerceAtMost(0f) else pulled = pulled.coerceAtLeast(0f)
                    // The listener gets true while pulled down at the top (pulled ≤ 0), along with
                    // the pull's size in whole pixels.
                    overScrollListener?.onOverScroll(pulled <= 0f, abs(pulled.toInt()))
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulled != 0f) {
                val animator = ValueAnimator.ofFloat(pulled, 0f)
                // The stored pull is cleared before the animation runs, so the next gesture starts
                // from zero however the animation goes.
                pulled = 0f
                if (overScrollListener != null) animator.addUpdateListener(BounceScrollListener(this))
                animator.duration = 250L
                animator.start()
            }
        }
        // Down, up and moves away from the edges still reach the scroll view, so normal scrolling
        // and flinging continue.
        return super.onTouchEvent(ev)
    }
}
