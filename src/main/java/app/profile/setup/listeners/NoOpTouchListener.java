/*
 * Touch listener shared through its single INSTANCE that returns true for every event, so the view
 * it is set on consumes all touches and none are passed further.
 */
package app.profile.setup.listeners;

import android.view.MotionEvent;
import android.view.View;

import me.evtelor.app.views.profileSetup.ProfileSetupActivity;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultFlag = ProfileSetupActivity.DEFAULT_INDEX;
        return true;
    }
}
