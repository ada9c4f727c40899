package me.evtelor.app.utils.overscrollbounce

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView
import app.bounce.BounceScrollListener

/**
 * Scroll view that can be pulled down past its top. While pulled it reports the damped distance
 * (expanded = true); on release it springs back, reporting the shrinking distance (expanded =
 * false) through BounceScrollListener until it reaches 0.
 */
class BounceScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    interface OnOverScrollListener {
        fun onOverScroll(expanded: Boolean, scrollWithDamping: Int)
    }

    var overScrollListener: OnOverScrollListener? = null
    private var damping = 4f
    private var incrementalDamping = true
    private var startY = 0f
    private var pulled = 0

    fun setOnOverScrollListener(listener: OnOverScrollListener?) {
        overScrollListener = listener
    }

    fun setDamping(damping: Float) {
        this.damping = damping
    }

    /** With incremental damping the pull gets stiffer the further it goes. */
    fun setIncrementalDamping(incremental: Boolean) {
        incrementalDamping = incremental
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                pulled = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val distance = event.y - startY
                if (scrollY == 0 && distance > 0) {
                    val factor = if (incrementalDamping) damping * (1 + distance / height.coerceAtLeast(1)) else damping
                    pulled = (distance / factor).toInt()
                    overScrollListener?.onOverScroll(true, pulled)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulled > 0) {
                val listener = overScrollListener
                if (listener != null) {
                    ValueAnimator.ofFloat(pulled.toFloat(), 0f).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(BounceScrollListener(this@BounceScrollView))
                        start()
                    }
                }
                pulled = 0
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
