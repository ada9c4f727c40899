/*
 * Horizontal scroll view that gives its first child an elastic pull at either scroll edge. Move
 * events track the finger's x. At an edge, the child's original bounds are recorded once and the
 * child is shifted by half the drag. On release the child animates back to those bounds and the
 * pull state resets. Without a child, touches go straight to the superclass.
 */
package me.evtelor.app.views.temp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class ElasticScrollView extends HorizontalScrollView {
    public View childView;
    public float lastTouchX;
    public Rect originalBounds;
    public boolean isPulling = false;

    @SuppressLint({"NewApi"})
    public ElasticScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.originalBounds = new Rect();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is tracked. childView stays null when there are no children.
            this.childView = getChildAt(0);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.childView == null) {
            return super.onTouchEvent(motionEvent);
        }
        int action = motionEvent.getAction();
        // Action 1 is ACTION_UP and 2 is ACTION_MOVE. Other actions, such as down, only reach the
        // superclass call.
        if (action != 1) {
            if (action == 2) {
                float previousX = this.lastTouchX;
                float x = motionEvent.getX();
                // A finger moving from x=300 to x=280 gives deltaX 20, and at an edge the child
                // shifts left by 10.
                int deltaX = (int) (previousX - x);
                // lastTouchX is not reset on touch down, so the first move of a gesture uses a
                // delta of 0 and only refreshes lastTouchX.
                if (!this.isPulling) {
                    deltaX = 0;
                }
                this.lastTouchX = x;
                // Despite its name, this is the maximum horizontal scroll offset: child width
                // minus view width. For example, 1500 - 1080 gives 420.
                int measuredHeight = this.childView.getMeasuredWidth() - getWidth();
                int scrollY = getScrollX();
                // At the scroll edge the child is shifted by half the drag distance.
                if (scrollY == 0 || scrollY == measuredHeight) {
                    // Bounds are captured once per pull, so repeated moves keep the pre-pull
                    // position as the return target.
                    if (this.originalBounds.isEmpty()) {
                        this.originalBounds.set(this.childView.getLeft(), this.childView.getTop(), this.childView.getRight(), this.childView.getBottom());
                    }
                    View view = this.childView;
                    view.layout(view.getLeft() - (deltaX / 2), this.childView.getTop(), this.childView.getRight() - (deltaX / 2), this.childView.getBottom());
                }
                this.isPulling = true;
            }
        } else {
            StringBuilder message = new StringBuilder("ACTION_UP ===========> ");
            message.append(!this.originalBounds.isEmpty());
            timber.log.Timber.Forest.d(message.toString(), new Object[0]);
            // Animate the child back to where it was before the pull.
            if (!this.originalBounds.isEmpty()) {
                timber.log.Timber.Forest.d("anim start ===========> ");
                // The animation starts at the child's current offset from its original left and
                // ends at 0. For example, left 40 past the original slides back 40 px over 200 ms,
                // while the layout below snaps the real bounds back at once.
                TranslateAnimation translateAnimation = new TranslateAnimation(this.childView.getLeft() - this.originalBounds.left, 0.0f, 0.0f, 0.0f);
                translateAnimation.setDuration(200L);
                this.childView.startAnimation(translateAnimation);
                View view2 = this.childView;
                Rect rect = this.originalBounds;
                view2.layout(rect.left, rect.top, rect.right, rect.bottom);
                // Empty bounds mean no pull is in progress. isPulling is cleared only here, so a
                // release without a pull leaves it true.
                this.originalBounds.setEmpty();
                // This always scrolls back to the start, even when the pull happened at the far
                // edge.
                scrollTo(0, 0);
                this.isPulling = false;
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
