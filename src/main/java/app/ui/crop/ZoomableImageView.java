/*
 * Shows the bitmap through a matrix that the pinch and scroll detectors change directly. Every
 * change goes through apply, which shifts the image back over the viewport, pushes the matrix to
 * the view and notifies listeners. fit and setZoom keep the matrix's scale at baseScale times
 * zoom, and cropRect relies on that when it maps the viewport back into bitmap pixels. fit
 * rebuilds the matrix from scratch and does nothing until both a bitmap and a non-empty viewport
 * exist.
 */
package app.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image that the user pans and zooms behind the crop viewport; the image always covers the
 * viewport, between zoom 1 (just covering it) and maxZoom.
 */
public class ZoomableImageView extends ImageView {
    /** Gesture callbacks: when a gesture starts, when it ends, and after each change. */
    public interface GestureListener {
        void onGestureStarted();

        void onGestureEnded();

        void onTransformationChanged();
    }

    public final Matrix imageMatrix = new Matrix();
    public final RectF viewport = new RectF();
    public final List<GestureListener> listeners = new ArrayList<>();
    public Bitmap bitmap;
    public float zoom = 1f;
    public float maxZoom = 3f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so it is
                // multiplied onto the current zoom; the focus point stays fixed on screen while
                // the image scales around it.
                setZoom(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the image with the finger; apply then takes back any part of the
                // move that would uncover the viewport.
                imageMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        // A new bitmap always starts at zoom 1. If the viewport is not laid out yet, fit returns,
        // and the first setViewport fits the bitmap instead.
        zoom = 1f;
        fit();
    }

    /** Zooms about the viewport centre. */
    public void setZoom(float zoom) {
        setZoom(zoom, viewport.centerX(), viewport.centerY());
    }

    private void setZoom(float target, float focusX, float focusY) {
        // Clamps to between 1 and maxZoom, treating a maxZoom below 1 as 1. From zoom 2 with
        // maxZoom 3, a target of 5 becomes 3, and the matrix is scaled by 3 / 2 = 1.5 about the
        // focus. zoom never drops below 1, so the division is defined.
        float clamped = Math.max(1f, Math.min(target, Math.max(1f, maxZoom)));
        imageMatrix.postScale(clamped / zoom, clamped / zoom, focusX, focusY);
        zoom = clamped;
        apply();
    }

    public void setViewport(RectF rect) {
        viewport.set(rect);
        fit();
    }

    /** Scale at zoom 1: the bitmap just covers the viewport. */
    public float baseScale() {
        // The larger ratio makes the image cover the viewport in both directions. A 4000 by 3000
        // bitmap in a 1016 square gives max(0.254, 0.339) = 0.339, showing it at about 1355 by
        // 1016. bitmap is read without a null check, so callers must have one set.
        return Math.max(viewport.width() / bitmap.getWidth(), viewport.height() / bitmap.getHeight());
    }

    private void fit() {
        if (bitmap == null || viewport.isEmpty()) return;
        float scale = baseScale() * zoom;
        // setScale replaces the whole matrix, dropping any pan; the translation then centres the
        // scaled bitmap on the viewport's centre.
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(viewport.centerX() - bitmap.getWidth() * scale / 2f, viewport.centerY() - bitmap.getHeight() * scale / 2f);
        apply();
    }

    /** Keeps the viewport covered, then shows the matrix. */
    private void apply() {
        if (bitmap != null && !viewport.isEmpty()) {
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(shown);
            // While the scale is at least baseScale, the image is as large as the viewport, so at
            // most one edge gaps. With the viewport's left at 32 and the image's left at 80, dx is
            // -48. With the viewport's right at 1048 and the image's right at 1000, dx is 48.
            // Otherwise dx is 0.
            float dx = shown.left > viewport.left ? viewport.left - shown.left : Math.max(0, viewport.right - shown.right);
            float dy = shown.top > viewport.top ? viewport.top - shown.top : Math.max(0, viewport.bottom - shown.bottom);
            imageMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(imageMatrix);
        // Listeners hear every apply, including those from fit during layout and bitmap changes,
        // not only those from gestures.
        for (GestureListener listener : listeners) listener.onTransformationChanged();
    }

    /** The viewport in bitmap pixels, square when the viewport is. */
    public RectF cropRect() {
        float scale = baseScale() * zoom;
        float[] origin = {viewport.left, viewport.top};
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        // The viewport's top-left corner goes through the inverted matrix to get its position in
        // bitmap pixels.
        inverse.mapPoints(origin);
        // The size comes from the zoom rather than from the matrix. For a 1016 viewport at scale
        // 0.339, the width is about 3000, capped at the bitmap's own size.
        float w = Math.min(viewport.width() / scale, bitmap.getWidth());
        float h = Math.min(viewport.height() / scale, bitmap.getHeight());
        // Left and top are clamped to the bitmap, so the rectangle never reaches past its right or
        // bottom edge.
        float left = Math.max(0, Math.min(origin[0], bitmap.getWidth() - w));
        float top = Math.max(0, Math.min(origin[1], bitmap.getHeight() - h));
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Start is reported before the detectors see the down event, and end after they see the up
        // or cancel, so the two callbacks bracket every change of one gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (GestureListener listener : listeners) listener.onGestureStarted();
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            for (GestureListener listener : listeners) listener.onGestureEnded();
        }
        // Returning true claims the event stream; without it the view would get no move events
        // after the down.
        return true;
    }
}
