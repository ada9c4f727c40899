/*
 * Draws a tint over the whole view with a transparent hole cut where the viewport lies. onDraw
 * fills the canvas with overlayColor and then erases an oval or a rectangle using a paint in CLEAR
 * mode. The viewport defaults to the full measured size until a non-empty one is set.
 */
package app.ui.crop;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class OverlayView extends View {
    public int overlayColor;
    public int overlayShape;
    public final Paint paint = new Paint(1);
    public RectF viewport = new RectF();

    public OverlayView(Context context, int i) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Gives the view its own layer, so the CLEAR paint in onDraw erases only the tint this
        // view drew.
        setLayerType(1, null);
        this.paint.setColor(-16777216);
        this.paint.setStyle(Paint.Style.FILL);
        // CLEAR mode erases the pixels under the shape whatever colour the paint has.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.overlayShape = i;
    }

    public final RectF getViewport() {
        return this.viewport;
    }

    /**
     * Unlike the colour and shape setters, this does not call invalidate, so a new viewport shows
     * only on the next redraw.
     */
    public final void setViewport(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<set-?>");
        this.viewport = rectF;
    }

    public final void setOverlayColor(int i) {
        this.overlayColor = i;
        invalidate();
    }

    public final void setOverlayShape(int i) {
        this.overlayShape = i;
        invalidate();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawColor(this.overlayColor);
        // Shape 0 cuts an oval hole, and any other value cuts a rectangle.
        if (this.overlayShape == 0) {
            canvas.drawOval(this.viewport, this.paint);
        } else {
            canvas.drawRect(this.viewport, this.paint);
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        // Only an empty viewport is replaced, so a viewport set earlier survives remeasuring. For
        // example, specs of size 1080 and 1920 give (0, 0, 1080, 1920).
        if (this.viewport.isEmpty()) {
            int size = View.MeasureSpec.getSize(i);
            int size2 = View.MeasureSpec.getSize(i2);
            RectF rectF = this.viewport;
            rectF.left = 0.0f;
            rectF.top = 0.0f;
            rectF.right = size;
            rectF.bottom = size2;
        }
        super.onMeasure(i, i2);
    }
}
