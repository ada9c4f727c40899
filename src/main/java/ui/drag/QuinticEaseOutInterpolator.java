/*
 * Eases progress as (t − 1)^5 + 1, fast at first and flattening toward 1; t = 0.5 gives 0.96875.
 */
package ui.drag;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public static final QuinticEaseOutInterpolator INSTANCE = new QuinticEaseOutInterpolator();

    @Override
    public final float getInterpolation(float time) {
        float time2 = time - 1.0F;
        return time2 * time2 * time2 * time2 * time2 + 1.0F;
    }
}
