/*
 * Shows a drawable through an image matrix that starts as a centred fit and is then changed by
 * gestures. Every touch goes to a scale detector, which post-scales around the pinch focus while
 * keeping the running zoom between 1 and 4, and to a gesture detector, which pans only while
 * zoomed and starts the reset on a double tap. fitted rebuilds the fit and sets zoom back to 1
 * whenever the drawable or the view size changes. applyMatrix is the one place the matrix reaches
 * the view, after it pulls a zoomed image back over the view's edges.
 */
package me.evtelor.app.utils.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.ui.animation.MatrixResetAnimatorListener;

/**
 * Image shown fitted to the view, which the user zooms (1x to 4x) with two fingers and pans while
 * zoomed; a double tap animates it back to the fit.
 */
public class TransformationImageView extends ImageView {
    /** Told of nothing yet: the preview screen only hands one in. */
    public interface TransformListener {
    }

    /**
     * A reset under way: each frame moves the matrix's values from where the double tap found them
     * towards the fitted ones, which the end listener then sets exactly.
     */
    public static final class ResetState implements ValueAnimator.AnimatorUpdateListener {
        public final TransformationImageView transformationImageView;
        /**
         * from is filled in the constructor, so the animation starts from the matrix as it was
         * when the double tap happened.
         */
        private final float[] from = new float[9];
        private final float[] to;

        ResetState(TransformationImageView transformationImageView, float[] to) {
            this.transformationImageView = transformationImageView;
            this.to = to;
            transformationImageView.matrix.getValues(from);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            float[] values = new float[9];
            // Linear interpolation of each entry: with a from scale of 3 and a to scale of 1,
            // fraction 0.5 gives 2. Scale and translation entries move together, so the image
            // glides back.
            for (int i = 0; i < 9; i++) values[i] = from[i] + (to[i] - from[i]) * fraction;
            transformationImageView.matrix.setValues(values);
            // fitted has already set zoom to 1, so applyMatrix shows these values without clamping
            // them.
            transformationImageView.applyMatrix();
        }
    }

    public TransformListener listener;
    public final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TransformationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the image matrix alone; other scale types would ignore
        // it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new zoom is clamped first and the matrix scaled by target/zoom, so it
                // changes only by the allowed step: at zoom 3.5 a pinch factor of 2 gives target 4
                // and a post-scale of 4/3.5, about 1.14. At either limit the step is 1 and the
                // matrix stays put.
                float target = Math.max(1f, Math.min(4f, zoom * detector.getScaleFactor()));
                matrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = target;
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    // GestureDetector reports the distance as the previous position minus the
                    // current one, so negating it moves the image with the finger.
                    matrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetAnimated();
                return true;
            }
        });
    }

    public void setListener(TransformListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable always restarts at the fit and 1x zoom.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // Without a drawable or a laid-out size the matrix is left as it is until the next of
        // these calls.
        if (fitted(matrix)) applyMatrix();
    }

    /** Sets target to the fit and zoom to 1x; false while there is no image or size yet. */
    private boolean fitted(Matrix target) {
        Drawable drawable = getDrawable();
        // zoom is set to 1 before the check, so it is 1 whether or not a fit is produced.
        zoom = 1f;
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return false;
        // CENTER scales the whole drawable into the view, keeping its aspect ratio, and centres
        // it: a 2000x1000 image in a 1000x1000 view gets scale 0.5 and a 250 px top offset.
        target.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return true;
    }

    private void resetAnimated() {
        Matrix fit = new Matrix();
        // The fit is built in a scratch matrix; the live matrix changes only through the
        // animation's frames.
        if (!fitted(fit)) return;
        float[] values = new float[9];
        fit.getValues(values);
        ResetState state = new ResetState(this, values);
        // The animator's own 0-to-1 values are not read; ResetState uses its animated fraction.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200L);
        animator.addUpdateListener(state);
        animator.addListener(new MatrixResetAnimatorListener(state, values));
        animator.start();
    }

    /** Keeps a zoomed image over the view's edges, then shows the matrix. */
    public void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null && zoom > 1f) {
            RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(shown);
            // Each axis on its own: an image no wider than the view is centred; a wider one with a
            // gap on the left moves left by that gap, and one with a gap on the right moves right
            // by it. View 1000, image spanning 100 to 2100: dx = -100, so it spans 0 to 2000.
            float dx = shown.width() <= getWidth() ? getWidth() / 2f - shown.centerX()
                    : shown.left > 0 ? -shown.left : Math.max(0, getWidth() - shown.right);
            float dy = shown.height() <= getHeight() ? getHeight() / 2f - shown.centerY()
                    : shown.top > 0 ? -shown.top : Math.max(0, getHeight() - shown.bottom);
            // Applied after the gesture's own change, so a pan or pinch that would uncover the
            // view is undone in the same frame.
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the view receiving the rest of
        // the gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
