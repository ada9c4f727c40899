/*
 * An image view that forces itself square during measurement and clips its drawing to its own
 * bounds. onMeasure picks the side from the measured width and the display metrics, and reports
 * that side to an optional ValueChangedListener. onSizeChanged then stores the view bounds in
 * rect, and onDraw turns rect into the clip path before the image is drawn.
 */
package me.evtelor.app.utils.squareimage;

import timber.log.Timber;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView
{

    /**
     * Static, so one value is shared by every instance; calling setImageWidth on any view changes
     * what all of them return.
     */
    public static int imageWidth;

    public Path clipPath;
    public boolean enabled;
    public RectF rect;

    public SquareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        enabled = true;
        clipPath = new Path();
    }

    public int getImageWidth()
    {
        Log.i("SquareImageView", "imageWidth " + imageWidth);
        return imageWidth;
    }

    public ValueChangedListener getValueChanged()
    {
        return valueChanged;
    }

    /**
     * Draws nothing when there is no drawable or the view has no size yet; otherwise it rebuilds
     * clipPath from rect with a zero corner radius, so the clip is the plain view rectangle.
     */
    public void onDraw(Canvas canvas)
    {
        if (getDrawable() == null)
        {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0)
        {
            return;
        } else
        {
            clipPath.reset();
            float i = 0.0F;
            Log.i("CircleRectView", (new StringBuilder()).append("cornerRadius ").append(i).toString());
            // rect is assigned only in onSizeChanged, so this step relies on a size change having
            // run before the first draw.
            clipPath.addRoundRect(rect, i, i, android.graphics.Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            return;
        }
    }


    /**
     * The superclass measures first, and its width then decides the final square side; when a
     * listener is set, it is told that side in every branch.
     */
    public void onMeasure(int i, int j)
    {
        super.onMeasure(i, j);
        Timber.Forest logger = Timber.Forest;
        logger.d((new StringBuilder()).append(" getMeasuredWidth() ").append(getMeasuredWidth()).toString(), new Object[0]);

        // A view as wide as the screen is kept square, but its side is capped at three quarters of the screen height
        if (app.util.DisplayUtils.getDisplayMetrics().widthPixels == getMeasuredWidth()) {
            // Example: on a 1080x1920 display, 0.75 x 1920 = 1440 exceeds 1080, so the view
            // becomes 1080x1080; on 1080x1200, 900 does not exceed 1080, so the next branch uses
            // 900x900.
            if ((double)app.util.DisplayUtils.getDisplayMetrics().heightPixels * 0.75 > (double)app.util.DisplayUtils.getDisplayMetrics().widthPixels) {
                logger.d((new StringBuilder()).append("Width : ").append(getMeasuredWidth()).toString());
                setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
                if (valueChanged != null) {
                    this.valueChanged.onValueChanged(getMeasuredWidth());
                }
            } else {
                int size = (int)((double)app.util.DisplayUtils.getDisplayMetrics().heightPixels * 0.75);
                setMeasuredDimension(size, size);
                logger.d("Height : " + size);
                if (valueChanged != null) {
                    this.valueChanged.onValueChanged(size);
                }
            }
        }
        else {
            // Any width other than the full screen width is kept, and the height is forced to
            // match it.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
            if (valueChanged != null) {
                this.valueChanged.onValueChanged(getMeasuredWidth());
            }
        }

        logger.d((new StringBuilder())
                .append("X ===========> ")
                .append(getMeasuredWidth())
                .append(" ")
                .append(enabled)
                .append(" ")
                .append(app.util.DisplayUtils.getDisplayMetrics().widthPixels)
                .append(" ")
                .append(getMeasuredWidth())
                .toString());
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.rect = new RectF(0.0F, 0.0F, (float)width, (float)height);
    }

    public void setImageWidth(int imageWidthIn)
    {
        imageWidth = imageWidthIn;
    }

    public void setValueChanged(ValueChangedListener valueChangedListener)
    {
        valueChanged = valueChangedListener;
    }

    public ValueChangedListener valueChanged;

    public static interface ValueChangedListener
    {
        public abstract void onValueChanged(int i);
    }

}
