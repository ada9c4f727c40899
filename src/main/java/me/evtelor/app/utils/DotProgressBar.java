/*
 * A three-dot progress indicator that builds its dots, their color animators and a looping cycle
 * animator in the constructor and starts the cycle immediately. The dots sit in a centered
 * horizontal LinearLayout, and each dot gets its own ValueAnimator, kept in animators, that moves
 * its color between two values. The repeat animator counts from 0 to dotCount once per duration
 * and reports each update to a DotProgressUpdater holding this view. Visibility changes and window
 * attach and detach start or cancel that repeat animator.
 */
package me.evtelor.app.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.models.ColorAnimationListener;
import app.models.DotProgressUpdater;

import java.util.ArrayList;
import java.util.List;

import me.evtelor.app.R;

public final class DotProgressBar
        extends FrameLayout {
    public static final int ZERO = 0;
    /**
     * One color animator per dot, in the same order as the dots in dotLayout.
     */
    public final List<Animator> animators;
    public int dotCount;
    public int dotDrawable;
    public LinearLayout dotLayout;
    public int dotMargin;
    public int dotSize;
    /**
     * Length of one full cycle in ms; each dot's animator gets duration / dotCount, which is 1000
     * / 3 = 333 ms by integer division.
     */
    public long duration;
    public ValueAnimator repeatAnimator;

    public DotProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // dp values scaled by screen density
        this.dotSize = (int) ((float) getContext().getResources().getDisplayMetrics().densityDpi / 160 * 4.5f);
        // At 480 dpi this gives 3 × 5.0 = 15 px on each side of the middle dot.
        this.dotMargin = (int) ((float) getContext().getResources().getDisplayMetrics().densityDpi / 160 * 5.0f);
        this.dotCount = 3;
        this.animators = new ArrayList<Animator>();
        this.duration = 1000L;
        this.dotDrawable = R.drawable.typing_indicator;
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.dotLayout = new LinearLayout(this.getContext());
        // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the row of dots is centered in
        // the frame.
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.dotLayout.setLayoutParams(layoutParams);
        this.addView(this.dotLayout);
        this.animators.clear();
        int count = this.dotCount;
        // The do-while is guarded so a dotCount of zero builds no dots and no animators.
        if (count > 0) {
            int index = 0;
            do {
                View view = new View(this.getContext());
                LayoutParams dotParams = new LayoutParams(this.dotSize * 2, this.dotSize * 2);
                int next = index + 1;
                // only the middle dot gets horizontal spacing
                if (index == 1) {
                    // Index 1 is the middle only while dotCount is 3; with more dots, only the
                    // second dot would get these margins.
                    int margin = this.dotMargin;
                    dotParams.setMargins(margin, 0, margin, 0);
                }
                view.setLayoutParams(dotParams);
                view.setBackgroundResource(this.dotDrawable);
                this.dotLayout.addView(view);
                ValueAnimator animator = ValueAnimator.ofArgb(new int[]{Color.parseColor("#68888888"), Color.parseColor("#ff888888")});
                animator.addUpdateListener(new ColorAnimationListener(view));
                animator.setDuration(this.duration / (long) this.dotCount);
                animator.setRepeatCount(1);
                // Mode 2 is REVERSE; with one repeat, each dot animates forward then back, about 2
                // × 333 = 666 ms in total.
                animator.setRepeatMode(2);
                animator.setInterpolator(new LinearInterpolator());
                this.animators.add(animator);
                if (next < count) {
                    index = next;
                    continue;
                }
                break;
            } while (true);
        }
        ValueAnimator valueAnimator = this.repeatAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Counts 0 to dotCount (0 to 3) over one duration, restarting forever; the updater
        // receives every frame of this count.
        valueAnimator = ValueAnimator.ofInt(new int[]{0, this.dotCount});
        this.repeatAnimator = valueAnimator;
        if (valueAnimator != null) {
            valueAnimator.addUpdateListener(new DotProgressUpdater(this));
        }
        if ((valueAnimator = this.repeatAnimator) != null) {
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        if ((valueAnimator = this.repeatAnimator) != null) {
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if ((valueAnimator = this.repeatAnimator) != null) {
            valueAnimator.setDuration(this.duration);
        }
        if ((valueAnimator = this.repeatAnimator) != null) {
            valueAnimator.setInterpolator(new LinearInterpolator());
        }
        if ((valueAnimator = this.repeatAnimator) != null) {
            // Started in the constructor before the view is attached; onAttachedToWindow checks
            // isStarted so it does not start it a second time.
            valueAnimator.start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // 0 is View.VISIBLE; INVISIBLE or GONE cancel the cycle so it does not run while the view
        // is hidden.
        if (visibility == 0) {
            ValueAnimator valueAnimator = this.repeatAnimator;
            if (valueAnimator != null) {
                valueAnimator.start();
            }
        } else {
            ValueAnimator valueAnimator = this.repeatAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator valueAnimator = this.repeatAnimator;
        if (valueAnimator != null && this.getVisibility() == View.VISIBLE && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the view leaves the window, so no updates reach a detached view;
        // onAttachedToWindow restarts it on reattach if the view is visible.
        ValueAnimator valueAnimator = this.repeatAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
