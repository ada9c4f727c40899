/*
 * Stacks a zoomable image view under an overlay, both filling the frame, and keeps one square
 * viewport rectangle in both. The viewport is computed only in onSizeChanged, so the image cannot
 * be fitted before the first layout. A later change to offset takes effect only at the next size
 * change. Crop results are read back from the image view through cropRect, after checking that a
 * bitmap and a non-empty viewport exist.
 */
package app.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Crop view: a zoomable image under an overlay with a square hole (the viewport), inset by
 * offset pixels. getCroppedBitmap() cuts the part of the image inside the hole.
 */
public class KropView extends FrameLayout {
    /** Told the transformation (bitmap size and crop rectangle) after each change. */
    public interface a {
        void a(CropConfig transformation);
    }

    public final ZoomableImageView imageView;
    public final OverlayView overlayView;
    public a cropListener;
    public int offset = 32;

    public KropView(Context context) {
        this(context, null);
    }

    public KropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ZoomableImageView(context);
        overlayView = new OverlayView(context, 1);
        overlayView.setOverlayColor(0x99000000);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered in the constructor, so it sits first in the list and hears each
        // transformation change before any listener added through setListener.
        imageView.listeners.add(new CropViewListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The viewport is the largest centred square, inset by offset on every side. For 1080 by
        // 1920 with offset 32, side is 1016 and the viewport is (32, 452, 1048, 1468). If the
        // smaller side is at most twice the offset, the rectangle is zero-sized or inverted, so it
        // counts as empty and the image view skips fitting.
        float side = Math.min(w, h) - 2f * offset;
        RectF viewport = new RectF((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        overlayView.setViewport(viewport);
        // The overlay is redrawn with its new hole; the image view then refits any set bitmap to
        // the same rectangle and notifies its listeners.
        overlayView.invalidate();
        imageView.setViewport(viewport);
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setBitmap(bitmap);
    }

    public void setMaxZoom(float maxZoom) {
        imageView.maxZoom = maxZoom;
    }

    public void setZoom(float zoom) {
        imageView.setZoom(zoom);
    }

    public void setListener(ZoomableImageView.GestureListener listener) {
        imageView.listeners.add(listener);
    }

    public a getCropListener() {
        return cropListener;
    }

    public CropConfig getTransformation() {
        Bitmap bitmap = imageView.bitmap;
        CropSize size = bitmap == null ? new CropSize() : new CropSize(bitmap.getWidth(), bitmap.getHeight());
        // cropRect needs a bitmap and a laid-out viewport, so without them an empty rectangle is
        // returned, with a zero size when there is no bitmap.
        return new CropConfig(size, bitmap == null || imageView.viewport.isEmpty() ? new RectF() : imageView.cropRect(), 0);
    }

    /** The image inside the viewport, or null before a bitmap is shown and laid out. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = imageView.bitmap;
        if (bitmap == null || imageView.viewport.isEmpty()) return null;
        RectF crop = imageView.cropRect();
        int width = Math.round(crop.width());
        int height = Math.round(crop.height());
        // Rounding each value on its own can push the right or bottom edge one pixel past the
        // bitmap, which createBitmap rejects. For a 1000-wide bitmap with crop left 500.5 and
        // width 499.5, the width rounds to 500 and left to 501; clamping moves left to 500.
        int left = Math.min(Math.round(crop.left), bitmap.getWidth() - width);
        int top = Math.min(Math.round(crop.top), bitmap.getHeight() - height);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
