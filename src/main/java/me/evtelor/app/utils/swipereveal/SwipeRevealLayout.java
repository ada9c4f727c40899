/*
 * Puts the behind view against the right edge and the front view at left 0, or at minus the behind
 * view's width when open, and lets a ViewDragHelper drag the front view within that range. Touches
 * go through the helper unless lockDrag is set. A release settles to open or closed, and
 * computeScroll keeps the settle going frame by frame. Every state change reaches the listener
 * through setState, and open and close share moveTo, with or without animation. layoutCount counts
 * layout passes; while aborted is true, an idle helper leaves the state as it is.
 */
package me.evtelor.app.utils.swipereveal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose front view (the last child) slides left to reveal the view behind it (the first
 * child), anchored at the right edge. Drag states: 0 closed, 1 closing, 2 open, 3 opening,
 * 4 dragging.
 */
public class SwipeRevealLayout extends ViewGroup {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    /** Listener told of each drag-state change. */
    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    /** Told when the front view moves. */
    public static class SwipeListener {
        public void onSwipeEvent(SwipeRevealLayout swipeRevealLayout) {
        }
    }

    public int layoutCount;
    public boolean aborted;
    public final ViewDragHelper dragHelper;
    private int state = STATE_CLOSE;
    private boolean lockDrag;
    private View mainView;
    private View secondaryView;
    private DragStateChangeListener dragStateChangeListener;
    private SwipeListener swipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1.0 keeps ViewDragHelper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                aborted = false;
                // Only the front view can be captured; capturing also clears aborted, so the end
                // of this drag updates the state again.
                return !lockDrag && child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the front view's left between minus the behind view's width and 0: with a
                // 200 px behind view, a drag to -250 stops at -200 and a drag to 30 stops at 0.
                return Math.max(-secondaryView.getWidth(), Math.min(left, 0));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper take horizontal drags that start over clickable
                // children.
                return secondaryView == null ? 0 : secondaryView.getWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and a rightward one closes; with no horizontal speed the
                // row opens when more than half of the behind view shows, e.g. left -120 with a
                // 200 px width.
                boolean open = xvel < 0 || (xvel == 0 && -mainView.getLeft() > secondaryView.getWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -secondaryView.getWidth() : 0, mainView.getTop());
                setState(open ? STATE_OPENING : STATE_CLOSING);
                // Starts the frame loop that computeScroll continues while the helper settles.
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (swipeListener != null) {
                    swipeListener.onSwipeEvent(SwipeRevealLayout.this);
                }
            }

            @Override
            public void onViewDragStateChanged(int dragState) {
                if (dragState == ViewDragHelper.STATE_DRAGGING) {
                    setState(STATE_DRAGGING);
                } else if (dragState == ViewDragHelper.STATE_IDLE && !aborted) {
                    // Once motion stops, the state follows where the front view rests; nothing is
                    // set while aborted is true.
                    setState(mainView.getLeft() == 0 ? STATE_CLOSE : STATE_OPEN);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is behind and the last in front; with a single child both fields name
        // the same view.
        secondaryView = getChildAt(0);
        mainView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Each child is measured on its own, and the row takes the largest width and height among
        // them.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Layout keeps an open row open by placing the front view shifted left by the behind
        // view's measured width.
        int offset = state == STATE_OPEN ? -secondaryView.getMeasuredWidth() : 0;
        // The behind view is right-aligned whatever its width, so the front view uncovers it from
        // the right edge.
        secondaryView.layout(width - secondaryView.getMeasuredWidth(), 0, width, secondaryView.getMeasuredHeight());
        // With one child that child is laid out once, at the right edge.
        if (mainView != secondaryView) {
            mainView.layout(offset, 0, offset + mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
        }
        layoutCount++;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides from the gesture whether to take it from the children; a locked row
        // never intercepts.
        return !lockDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Every event is consumed while unlocked, so the helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the view one step and tells whether more frames are needed.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (dragStateChangeListener != null) {
            dragStateChangeListener.onDragStateChanged(newState);
        }
    }

    private void moveTo(int left, boolean animate, int movingState, int endState) {
        aborted = false;
        // Before inflation finishes there is no front view, so only the state is recorded;
        // onLayout reads it to place the front view.
        if (mainView == null) {
            state = endState;
            return;
        }
        // smoothSlideViewTo returns false when the view is already at the target, and that case
        // falls through to the instant move.
        if (animate && dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
            setState(movingState);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            // offsetLeftAndRight moves by a delta, so the target minus the current left puts the
            // view exactly at left.
            mainView.offsetLeftAndRight(left - mainView.getLeft());
            setState(endState);
        }
    }

    public void open(boolean animate) {
        moveTo(secondaryView == null ? 0 : -secondaryView.getWidth(), animate, STATE_OPENING, STATE_OPEN);
        // Before the first layout the behind view has width 0, so moveTo targets 0; forcing
        // STATE_OPEN and a new layout lets onLayout place the front view at the open offset once
        // widths are known.
        if (secondaryView != null && secondaryView.getWidth() == 0) {
            state = STATE_OPEN;
            requestLayout();
        }
    }

    public void close(boolean animate) {
        moveTo(0, animate, STATE_CLOSING, STATE_CLOSE);
    }

    public boolean isOpened() {
        return state == STATE_OPEN;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }
}
