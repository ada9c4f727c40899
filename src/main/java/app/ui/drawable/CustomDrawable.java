/*
 * A drawable that draws nothing, ignores alpha and colour filter changes, and always reports an
 * opacity code of -3.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

public class CustomDrawable extends BaseDrawable {
    public void draw(Canvas canvas) {
    }

    public void setAlpha(int i) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        return -3;
    }
}
