/*
 * SwipeRevealLayout listener whose onSwipeEvent body is empty, so every swipe event is ignored.
 */
package app.notification.ui;

import me.evtelor.app.utils.swipereveal.SwipeRevealLayout;

public final class EmptySwipeListener extends SwipeRevealLayout.SwipeListener {
    @Override
    public void onSwipeEvent(SwipeRevealLayout swipeRevealLayout) {
    }
}
