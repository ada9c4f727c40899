/*
 * A RelativeLayout whose height is always fixed to half the screen width. The width is measured
 * from the parent's spec as usual.
 */
package me.evtelor.app.customview;

import timber.log.Timber;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.DisplayUtils;

public final class RectangleLayout extends RelativeLayout {
    public RectangleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Timber.d("widthMeasureSpec " +widthMeasureSpec +" heightMeasureSpec "+heightMeasureSpec);
        // Height is fixed to half the screen width
        int w = DisplayUtils.getDisplayMetrics().widthPixels / 2;
        int h = w;
        // EXACTLY replaces the incoming height spec, and the width spec is passed through
        // unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
