/*
 * Turns touches on the view into content moves: onTouch feeds both detectors, the detectors change
 * bounds and scale, and the subclass draws the result in notifyChanged. The scaling and pulling
 * flags keep a pinch from also panning and decide what lifting the finger does. Only one animator
 * runs at a time, and a new touch or a new animation cancels it. Nothing responds until fitRest
 * has given rest a size, which is tried after the first layout and again on every touch.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.min

/**
 * The gestures that the photo zoom and the player zoom share. [bounds] is where the content is
 * shown, in the untransformed space of the view it is drawn in, [rest] where it sits at 1x.
 * A tap is reported; a pinch, while zooming is on, scales the content around the fingers; a drag
 * pans it while zoomed in, or pulls it up or down while not, the container's background fading
 * with the pull. Let go, a pull of a quarter of the content's height dismisses and a shorter one
 * goes back; a pinch let go under 1x goes back to rest, over the maximum back down to it.
 */
abstract class ZoomGestures(private val view: View, private val container: ViewGroup) : View.OnTouchListener {
    /**
     * 1 at rest and above 1 when zoomed in; during a pinch it may range from 0.5 to twice the
     * maximum.
     */
    var scale = 1f
    val bounds = RectF()
    protected val rest = RectF()
    private var animator: ValueAnimator? = null
    /**
     * True from the first pull drag until the finger lifts, and it decides whether the lift
     * dismisses or springs back.
     */
    private var pulling = false
    /**
     * Set only between the pinch's begin and end; while it is set, drags are ignored.
     */
    private var scaling = false

    protected abstract val zoomOn: Boolean
    /** The largest scale that a pinch settles at. */
    private val maxScale = 3f

    /** Sets [rest] (and [bounds] to it) from the content and the view's size; false while either is unknown. */
    protected abstract fun fitRest(): Boolean
    /** Shows the content at [bounds]. */
    abstract fun notifyChanged()
    protected abstract fun tapped()
    protected abstract fun pulled(zoom: Float)
    protected abstract fun dismissed()
    protected abstract fun scaleBegan()
    protected abstract fun scaled(factor: Float)
    protected abstract fun scaleEnded()
    /** The update listeners that move [bounds] from [from] to [to], after a pull or to keep the edges covered. */
    protected abstract fun moveAnimation(from: RectF, to: RectF, afterPull: Boolean): Array<ValueAnimator.AnimatorUpdateListener>
    /** The update listeners that bring the scale to [toScale], the bounds' corner to ([toLeft], [toTop]). */
    protected abstract fun scaleAnimation(toScale: Float, toLeft: Float, toTop: Float): Array<ValueAnimator.AnimatorUpdateListener>

    init {
        view.setOnTouchListener(this)
        // post waits until layout, so the view has a size; when fitting still fails, onTouch tries
        // again.
        view.post { if (fitRest()) notifyChanged() }
    }

    /**
     * For example, percent 0.25 from 1 to 3 gives 1.5.
     */
    fun interpolate(percent: Float, from: Float, to: Float) = from + (to - from) * percent

    /** Sizes [bounds] for [scale] around their centre. */
    fun resizeBounds() {
        // The centre is kept and the size comes from rest: a 1000x500 rest at scale 2 becomes
        // 2000x1000 about the same centre.
        val x = bounds.centerX()
        val y = bounds.centerY()
        val w = rest.width() * scale / 2
        val h = rest.height() * scale / 2
        bounds.set(x - w, y - h, x + w, y + h)
    }

    fun applyScale(percent: Float, startScale: Float, endScale: Float) {
        scale = interpolate(percent, startScale, endScale)
        resizeBounds()
        constrainBounds(false)
    }

    /** Content smaller than the view is centred as at rest; larger content keeps the view's edges covered. */
    fun constrainBounds(animate: Boolean) {
        val to = RectF(bounds)
        to.offset(shift(to.left, to.right, view.width.toFloat(), rest.centerX()), shift(to.top, to.bottom, view.height.toFloat(), rest.centerY()))
        // Already in place: nothing moves and no empty animation starts.
        if (to == bounds) return
        if (animate) animate(moveAnimation(RectF(bounds), to, false)) else bounds.set(to)
    }

    private fun shift(start: Float, end: Float, size: Float, centre: Float) = when {
        // Content that fits is centred on rest's centre. Larger content with a gap at its start
        // moves back to 0, and with a gap at its end moves up to size: 2000 wide in a 1000 view
        // with left at 100 shifts by -100.
        end - start <= size -> centre - (start + end) / 2
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    /** How far the content is pulled from rest: 0 there, 1 at the distance that dismisses it. */
    fun currentZoom(): Float {
        // When zoomed in, or before any fit, there is no pull.
        if (scale > 1f || rest.isEmpty) return 0f
        // A rest height of 800 gives a dismiss distance of 200: a move of 100 is 0.5, and 300 is
        // capped at 1.
        return min(1f, abs(bounds.centerY() - rest.centerY()) / (rest.height() / 4))
    }

    /** Fades the container's background as the content is pulled away. */
    fun applyZoom(zoom: Float) {
        // mutate keeps the fade off other users of the same drawable; a zoom of 0.5 gives alpha
        // 127.
        container.background?.mutate()?.alpha = (255 * (1 - zoom)).toInt()
    }

    private fun animate(listeners: Array<ValueAnimator.AnimatorUpdateListener>) {
        // The old animation stops where it stands, so the new one starts from the bounds as they
        // are now.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Runs 0 to 1 over 200 ms, and the listeners read that fraction.
            duration = 200L
            listeners.forEach { addUpdateListener(it) }
            start()
        }
    }

    private val taps = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down is what lets this detector go on to see scrolls and taps.
        override fun onDown(e: MotionEvent) = true

        // A confirmed tap waits out the double-tap window, so it is reported a little late but
        // never for half of a double tap.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapped()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // While two fingers pinch, their movement is not a pan.
            if (scaling) return false
            if (scale > 1f) {
                // The deltas are the previous position minus the current one, hence the minus.
                bounds.offset(-dx, -dy)
                constrainBounds(false)
            } else {
                pulling = true
                // At 1x or below, only vertical moves count.
                bounds.offset(0f, -dy)
                val zoom = currentZoom()
                applyZoom(zoom)
                pulled(zoom)
            }
            notifyChanged()
            return true
        }
    })

    private val pinch = ScaleGestureDetector(view.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Refusing the begin makes the detector ignore this whole pinch.
            if (!zoomOn) return false
            scaling = true
            scaleBegan()
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamped to 0.5 through 6 during the gesture; onScaleEnd settles it afterwards.
            val to = (scale * detector.scaleFactor).coerceIn(0.5f, maxScale * 2)
            val f = to / scale
            val x = detector.focusX
            val y = detector.focusY
            // Each edge's distance from the focus is scaled, so the point under the fingers stays
            // put: focus 500, left 0 and f 2 give a left of -500.
            bounds.set(x + (bounds.left - x) * f, y + (bounds.top - y) * f, x + (bounds.right - x) * f, y + (bounds.bottom - y) * f)
            scale = to
            notifyChanged()
            scaled(detector.scaleFactor)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            scaling = false
            scaleEnded()
            when {
                // Under 1x, the content goes back to rest in both size and place.
                scale < 1f -> animate(scaleAnimation(1f, rest.left, rest.top))
                // Over the maximum, it shrinks back to the maximum about its current centre.
                scale > maxScale -> animate(scaleAnimation(maxScale,
                    bounds.centerX() - rest.width() * maxScale / 2, bounds.centerY() - rest.height() * maxScale / 2))
                else -> constrainBounds(true)
            }
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Until the content can be fitted, touches pass through untouched.
        if (rest.isEmpty && !fitRest()) return false
        // A new finger stops any settling animation, so the content stays under it.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) animator?.cancel()
        // The detectors see the view's untransformed space, which is the space of bounds.
        val local = MotionEvent.obtain(event).apply { transform(view.matrix) }
        pinch.onTouchEvent(local)
        taps.onTouchEvent(local)
        local.recycle()
        // While zoomed in or pulling, the parent may not take over the gesture.
        if (scale > 1f || pulling) view.parent?.requestDisallowInterceptTouchEvent(true)
        // A cancel ends the gesture just as a lift does.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (pulling) {
                pulling = false
                // A full pull dismisses; anything shorter slides back to rest.
                if (currentZoom() >= 1f) dismissed() else animate(moveAnimation(RectF(bounds), RectF(rest), true))
            }
        }
        // Every touch is consumed, so the view gets no click handling of its own.
        return true
    }
}
