/*
 * Draws every zoom step by mapping the drawable's full rectangle onto bounds through the image
 * matrix. ZoomGestures changes bounds and scale and then calls notifyChanged; fitRest must succeed
 * first, which needs both a drawable and a laid-out view. Gesture events become ZoomListener
 * calls: a tap goes to toggleUi, pull progress to onZoom, a finished dismissal to onPhotoTap, and
 * pinch start and end to their own methods.
 */
package app.ui.animation2

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.min

/**
 * Zoom, pan and pull-to-dismiss on a photo in its container, drawn through the image matrix:
 * the photo rests fitted and centred, [bounds] is where the matrix puts it (see [ZoomGestures]).
 * A tap toggles the UI, a pull far enough dismisses the photo.
 */
class PhotoZoomAttacher(private val imageView: ImageView, container: FrameLayout) : ZoomGestures(imageView, container) {
    interface ZoomListener {
        fun toggleUi()
        fun onPhotoTap(view: ImageView)
        fun onPhotoDrag(view: ImageView, amount: Float)
        fun onPhotoScaleStart(view: ImageView)
        fun onPhotoScaleEnd(view: ImageView)
        /** The animations report the pull under this name. */
        fun onZoom(view: ImageView, zoom: Float) = onPhotoDrag(view, zoom)
    }

    var isZoomEnabled = true
    @JvmField var zoomListener: ZoomListener? = null
    private val matrix = Matrix()

    override val zoomOn get() = isZoomEnabled

    override fun fitRest(): Boolean {
        val drawable = imageView.drawable ?: return false
        // A view not yet laid out, or an empty drawable, leaves nothing to fit; onTouch tries
        // again later.
        if (imageView.width == 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return false
        // The smaller ratio keeps the whole photo visible: a 2000x1000 photo in a 1000x1000 view
        // gives fit 0.5, a 1000x500 rest running from top 250 to 750.
        val fit = min(imageView.width / drawable.intrinsicWidth.toFloat(), imageView.height / drawable.intrinsicHeight.toFloat())
        val w = drawable.intrinsicWidth * fit
        val h = drawable.intrinsicHeight * fit
        rest.set((imageView.width - w) / 2, (imageView.height - h) / 2, (imageView.width + w) / 2, (imageView.height + h) / 2)
        bounds.set(rest)
        scale = 1f
        // The view honours imageMatrix only under the MATRIX scale type.
        imageView.scaleType = ImageView.ScaleType.MATRIX
        return true
    }

    override fun notifyChanged() {
        val drawable = imageView.drawable ?: return
        // FILL stretches the drawable onto bounds exactly; its aspect survives because
        // ZoomGestures only ever scales bounds evenly.
        matrix.setRectToRect(RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()), bounds, Matrix.ScaleToFit.FILL)
        imageView.imageMatrix = matrix
    }

    override fun tapped() {
        zoomListener?.toggleUi()
    }

    override fun pulled(zoom: Float) {
        zoomListener?.onZoom(imageView, zoom)
    }

    override fun dismissed() {
        zoomListener?.onPhotoTap(imageView)
    }

    override fun scaleBegan() {
        zoomListener?.onPhotoScaleStart(imageView)
    }

    /**
     * The photo reports no per-step scale.
     */
    override fun scaled(factor: Float) {}

    override fun scaleEnded() {
        zoomListener?.onPhotoScaleEnd(imageView)
    }

    /**
     * After a pull only left and top are animated, because a pull leaves the size unchanged; an
     * edge correction animates the whole rectangle.
     */
    override fun moveAnimation(from: RectF, to: RectF, afterPull: Boolean): Array<ValueAnimator.AnimatorUpdateListener> =
        if (afterPull) arrayOf(MoveAnimationListener(this, from.left, to.left, from.top, to.top, imageView), ImageAnimationUpdateListener(this, imageView))
        else arrayOf(RectAnimationListener(this, from, to, imageView), ImageViewAnimationUpdateListener(this, imageView))

    /**
     * Shrinking an over-zoom to the maximum animates only the scale, while going back to 1x also
     * moves the corner to rest.
     */
    override fun scaleAnimation(toScale: Float, toLeft: Float, toTop: Float): Array<ValueAnimator.AnimatorUpdateListener> =
        if (toScale > 1f) arrayOf(ScaleAnimationListener(this, scale, toScale, imageView), ScaleAnimationUpdateListener(this, imageView))
        else arrayOf(ScaleMoveAnimationListener(this, scale, toScale, bounds.left, toLeft, bounds.top, toTop, imageView), ScaleAnimationUpdateListener(this, imageView))
}
