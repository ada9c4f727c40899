/*
 * Tracks touch pointers over a parent ViewGroup and lets a Callback capture and release one of its
 * direct children. saveStart records where each pointer went down and which parent edges it
 * touched, then sets that pointer's bit in activePointers; saveLastPositions later updates last
 * positions for recorded pointers only. tryCaptureView asks the Callback, stores capturedView and
 * activePointerId and switches to dragging, while dispatchRelease hands clamped fling velocities
 * to onViewReleased and falls back to idle. All per-pointer arrays are indexed by pointer id and
 * grown together, and reset() clears them, the pointer mask and the velocity tracker.
 */
package ui.drag;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DragHelper {

    /**
     * Marks activePointerId as holding no pointer; reset() puts it back to this value.
     */
    public static final int INVALID_POINTER = -1;

    /**
     * Built once in the static initializer below.
     */
    public static final Config2 DEFAULT_CONFIG;

    /**
     * Drag state, no view is currently being dragged.
     */
    public static final int STATE_IDLE = 0;

    /**
     * Drag state, a view is currently being dragged.
     */
    private static final int STATE_DRAGGING = 1;

    /**
     * Edge flags are distinct bits, so one pointer can carry several: a touch in the top-left
     * corner stores EDGE_LEFT | EDGE_TOP = 5.
     */
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_TOP = 4;
    private static final int EDGE_BOTTOM = 8;

    /**
     * Holds the drag policy: shouldCapture decides capture in tryCaptureView and onViewReleased
     * receives the velocities from dispatchRelease, while the drag-range methods default to 0 and
     * onViewPositionChanged defaults to doing nothing.
     */
    public abstract static class Callback {

        public abstract boolean shouldCapture(View v, int pointerId);

        public abstract void onViewCaptured(View capturedChild, int activePointerId);

        public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

        public abstract int clampViewPositionHorizontal(View child, int left, int dx);

        public abstract int clampViewPositionVertical(View child, int top, int dy);

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }
    }

    public final ViewGroup parentView;
    // size of the sensing edge, in pixels
    public final int edgeSize;
    public final Callback callback;
    /**
     * Holds STATE_IDLE or STATE_DRAGGING; change it through setDragState so a pending
     * settleRunnable is removed and capturedView is cleared on idle.
     */
    public int dragState;
    // pointer id of the captured view
    public int activePointerId = DragHelper.INVALID_POINTER;
    /**
     * Per-pointer arrays indexed by pointer id; saveStart grows all seven together to pointerId +
     * 1, so any id marked in activePointers has a slot in each.
     */
    public float[] initialX;
    public float[] initialY;
    public float[] lastX;// last x of each pointer
    public float[] lastY; // last y of each pointer
    /**
     * Bitmask of EDGE_* flags per pointer, set in saveStart from where that pointer went down.
     */
    public int[] edgesTouched;
    public int[] edgesReported;
    public int[] edgesLocked;
    /**
     * Bit n is set once pointer id n has been recorded by saveStart; reset() clears the whole
     * mask.
     */
    public int activePointers;
    /**
     * Must be non-null before dispatchRelease; reset() recycles it and sets the field to null.
     */
    public VelocityTracker velocityTracker;
    public int touchSlop;
    public final float maxVelocity;
    public float minVelocity;
    /**
     * setDragState removes any pending post of this runnable from parentView on each call.
     */
    public final Runnable settleRunnable;
    public View capturedView;

    static {
        DEFAULT_CONFIG = new Config2(null);
    }

    /**
     * Reads touch slop and the fling velocity limits, scaled for the screen, from
     * ViewConfiguration; the marker argument is not used.
     */
    public DragHelper(Context context, ViewGroup parent, Callback callback, DefaultConstructorMarker marker) {
        this.parentView = parent;
        this.callback = callback;
        settleRunnable = new SettleRunnable(this);

        ViewConfiguration setting = ViewConfiguration.get(context);
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // The edge band is 20 dp rounded to whole pixels: density 1.5 gives 30 + 0.5 = 30.5,
        // truncated to 30 px, and density 2.625 gives 53 px.
        edgeSize = (int) (20 * resources.getDisplayMetrics().density + 0.5f);

        Intrinsics.checkExpressionValueIsNotNull(setting, "vc");
        touchSlop = setting.getScaledTouchSlop();
        maxVelocity = setting.getScaledMaximumFlingVelocity();
        minVelocity = setting.getScaledMinimumFlingVelocity();
        QuinticEaseOutInterpolator interpolator = QuinticEaseOutInterpolator.INSTANCE;

        new OverScroller(context, interpolator);
    }

    /**
     * Returns to the no-pointer state but keeps array lengths, so slots for ids seen before are
     * reused; activePointers is only cleared when the arrays exist, which saveStart ensures once
     * any pointer was recorded.
     */
    public final void reset() {
        activePointerId = DragHelper.INVALID_POINTER;
        if (initialX != null) {
            Arrays.fill(initialX, 0f);
            Arrays.fill(initialY, 0f);
            Arrays.fill(lastX, 0f);
            Arrays.fill(lastY, 0f);
            Arrays.fill(edgesTouched, 0);
            Arrays.fill(edgesReported, 0);
            Arrays.fill(edgesLocked, 0);
            activePointers = 0;
        }
        // A recycled tracker goes back to the framework, so the field is nulled to keep it from
        // being used again.
        if (null != velocityTracker) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    // Return true if the child moves over the specified slop.
    public final boolean checkEdgeDrag(float dx, float dy, int pointerId, int edge) {
        // Magnitudes are used so motion in either direction compares the same against touchSlop.
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        if ((edgesTouched[pointerId] & edge) != edge
                || (0 & edge) == 0
                || (edgesLocked[pointerId] & edge) == edge
                || (edgesReported[pointerId] & edge) == edge) {
            return false;
        }
        if (absDx <= touchSlop && absDy <= touchSlop) {
            return false;
        }
        if (absDx < absDy * .5f) {
            Objects.requireNonNull(callback);
        }
        return (edgesReported[pointerId] & edge) == 0
                && absDx > touchSlop;
    }

    /**
     * Zeroes magnitudes below minVelocity and caps those above maxVelocity while keeping the sign:
     * with limits 50 and 8000, -30 gives 0, 500 stays 500 and -9000 gives -8000.
     */
    public final float clampVelocity(float velocity, float minVelocity, float maxVelocity) {
        float absVel = Math.abs(velocity);

        if (absVel < minVelocity) {
            velocity = 0;
        } else if (absVel > maxVelocity) {
            velocity = velocity > 0 ? maxVelocity : -maxVelocity;
        }
        return velocity;
    }

    public final View findTopChildUnder(int x, int y) {
        // Walks children from the last index down, so the child drawn on top wins where views
        // overlap; returns null when no child contains the point.
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            final ViewGroup viewGroup = this.parentView;
            // Throws NullPointerException when no Callback was given.
            Objects.requireNonNull(callback);
            View child = viewGroup.getChildAt(i);
            Intrinsics.checkExpressionValueIsNotNull(child, "child");
            // Bounds come from getX/getY, which include translation, and are half-open: a child at
            // x 0 with width 100 contains x 99 but not x 100.
            if (x >= child.getX() && x < child.getX() + child.getWidth()) {
                if (y >= child.getY() && y < child.getY() + child.getHeight()) {
                    return child;
                }
            }
        }
        return null;
    }

    public final boolean isPointerDown(int pointerId) {
        // Tests bit pointerId of activePointers; for example, activePointers 0b101 reports ids 0
        // and 2 as down and id 1 as not.
        boolean isDown = (activePointers & 1 << pointerId) != 0;
        // saveLastPositions skips a pointer reported here as not down rather than indexing arrays
        // saveStart never sized for it.
        if (!isDown) {
            Log.e("TransViewDragHelper",
                    "Ignoring pointerId=" + pointerId + " because ACTION_DOWN was not received "
                            + "for this pointer before ACTION_MOVE. It likely happened because " + " ViewDragHelper "
                            + "did not receive all the events in the event stream.");
        }
        return isDown;
    }

    // Computes the clamped fling velocity and reports the release of the captured view.
    public final void dispatchRelease() {

        // Velocity is computed in pixels per second and capped by maxVelocity; a null tracker
        // makes Intrinsics.throwNpe throw instead.
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxVelocity);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        float vel = 0;
        if (velocityTracker != null) {
            // Both axes are read for activePointerId and passed through clampVelocity, so a slow
            // fling reaches the callback as 0.
            vel = clampVelocity(velocityTracker.getXVelocity(activePointerId), minVelocity, maxVelocity);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        float vel2 = 0;
        if (velocityTracker != null) {
            vel2 = clampVelocity(velocityTracker.getYVelocity(activePointerId), minVelocity, maxVelocity);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        callback.onViewReleased(capturedView, vel, vel2);
        // Only a dragging helper is moved to idle, which also clears capturedView.
        if (dragState == STATE_DRAGGING){
            setDragState(STATE_IDLE);
        }
    }

    /**
     * Records a pointer's down position as both its initial and last point, flags the parent edges
     * it lands near and marks it active; this must run before saveLastPositions will update that
     * pointer.
     */
    public final void saveStart(float x, float y, int pointerId) {
        // Remember where the motion event started
        if (initialX == null || initialX.length <= pointerId) {
            int len = pointerId + 1;
            float[] initialX = new float[len];
            float[] initialY = new float[len];
            float[] lastX = new float[len];
            float[] lastY = new float[len];
            int[] edgesTouched = new int[len];
            int[] edgesReported = new int[len];
            int[] edgesLocked = new int[len];
            // This class replaces the arrays as a set, so when initialX exists the others are
            // expected to exist too; a missing one throws.
            if (this.initialX != null) {
                System.arraycopy(this.initialX, 0, initialX, 0, this.initialX.length);
                if (this.initialY != null) {
                    System.arraycopy(this.initialY, 0, initialY, 0, this.initialY.length);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (this.lastX != null) {
                    System.arraycopy(this.lastX, 0, lastX, 0, this.lastX.length);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (this.lastY != null) {
                    System.arraycopy(this.lastY, 0, lastY, 0, this.lastY.length);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (this.edgesTouched != null) {
                    System.arraycopy(this.edgesTouched, 0, edgesTouched,
                        0, this.edgesTouched.length);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (this.edgesReported != null) {
                    System.arraycopy(this.edgesReported, 0, edgesReported,
                        0, this.edgesReported.length);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (this.edgesLocked != null) {
                    System.arraycopy(this.edgesLocked, 0, edgesLocked, 0,
                        this.edgesLocked.length);
                }else {
                    Intrinsics.throwNpe();
                    throw null;
                }

            }
            this.initialX = initialX;
            this.initialY = initialY;
            this.lastX = lastX;
            this.lastY = lastY;
            this.edgesTouched = edgesTouched;
            this.edgesReported = edgesReported;
            this.edgesLocked = edgesLocked;
        }
        if (lastX != null) {
            lastX[pointerId] = x;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // Initial and last start equal, so the offset from the start point is 0 until the pointer
        // moves.
        if (initialX != null) {
            if (lastX != null) {
                initialX[pointerId] = lastX[pointerId];
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        if (lastY != null) {
            lastY[pointerId] = y;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        if (initialY != null) {
            if (lastY != null) {
                initialY[pointerId] = lastY[pointerId];
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        if (edgesTouched != null) {
            // init start position
            int edge = 0;
            // ix holds the y coordinate and iy the x coordinate.
            int ix = (int) y;
            int iy = (int) x;
            // A point within edgeSize of a side of the parent's bounds, taken from getX/getY and
            // its size, sets that side's bit; a parent narrower than twice edgeSize can set both
            // opposite sides.
            if (iy < parentView.getX() + edgeSize) {//sensing in layer edge
                edge |= EDGE_LEFT;
            }
            if (ix < parentView.getY() + edgeSize) {
                edge |= EDGE_TOP;
            }
            if (iy > parentView.getX() + parentView.getWidth() - edgeSize) {
                edge |= EDGE_RIGHT;
            }
            if (ix > parentView.getY() + parentView.getHeight() - edgeSize) {
                edge |= EDGE_BOTTOM;
            }

            // Overwrites rather than merges, so each new down replaces that pointer's earlier edge
            // flags.
            edgesTouched[pointerId] = edge;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }


        //  mark this pointer as down
        activePointers |= 1 << pointerId;
    }

    /**
     * Maps each event index to its pointer id and updates last positions; pointers not recorded
     * through saveStart are skipped, which keeps array indexes in range.
     */
    public final void saveLastPositions(MotionEvent ev) {
        final int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            final int pointerId = ev.getPointerId(i);
            if (!isPointerDown(pointerId)) {
                continue;
            }

            final float x = ev.getX(i);
            final float y = ev.getY(i);

            if (lastX != null) {
                lastX[pointerId] = x;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
            if (lastY != null) {
                lastY[pointerId] = y;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }


    /**
     * Removes a pending settleRunnable on every call, even when the state is unchanged; switching
     * to STATE_IDLE drops capturedView.
     */
    public final void setDragState(int state) {
        parentView.removeCallbacks(settleRunnable);
        if (dragState != state) {
            dragState = state;
            Objects.requireNonNull(callback);
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /**
     * Attempt to capture the view with the given pointer ID. The callback will be involved.
     * This will put us into the "dragging" state. If we've already captured this view with
     * this pointer this method will immediately return true without consulting the callback.
     *
     * @param toCapture View to capture
     * @param pointerId Pointer to capture with
     * @return true if capture was successful
     */
    public final boolean tryCaptureView(View toCapture, int pointerId) {
        // The same view with the same pointer changes nothing, so the callback is not asked again.
        if (toCapture == capturedView && this.activePointerId == pointerId) {
            // Already done!
            return true;
        }
        // A null view or a refusal from shouldCapture returns false without touching capture
        // state.
        if (toCapture != null && callback.shouldCapture(toCapture, pointerId)) {
            this.activePointerId = pointerId;
            Intrinsics.checkParameterIsNotNull(toCapture, "childView");
            // Only a direct child of parentView is accepted; a deeper descendant or an unrelated
            // view throws IllegalArgumentException.
            boolean viewDescendantValue = toCapture.getParent() == parentView;
            if (viewDescendantValue) {
                capturedView = toCapture;
                this.activePointerId = pointerId;
                // The callback hears of the capture before the state moves to dragging.
                callback.onViewCaptured(toCapture, pointerId);
                setDragState(STATE_DRAGGING);
                return true;
            } else {
                throw new IllegalArgumentException(
                    "captureChildView: parameter must be a descendant of "
                        + "the ViewDragHelper's tracked parent view (" + parentView + ")");
            }


        }
        return false;
    }

    /**
     * Carries no fields, and its constructor ignores the marker.
     */
    public static final class Config2 {
        public Config2(DefaultConstructorMarker marker) {}
    }


}
