/*
 * Checks, when run, whether the home screen should switch to its alone state, then logs the
 * current state and the number of bubble views on screen. The switch itself is handed to
 * ShowAloneStateRunnable, which runs on the UI thread.
 */
package app.discovery.refresh;

import app.ui.helpers.ProfileUiUtils;

import app.main.core.binding.ChatBubbleBinding;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.states.AppStateFragment;

public final class AloneStateCheckRunnable implements Runnable {
    public final MainActivity activity;

    public AloneStateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both conditions must hold: the screen is in bubble state and the physics simulation is
        // running. Otherwise only the log line is written.
        if (activity.currentState == AppStateFragment.State.BUBBLE_STATE && activity.isPhysicsRunning) {
            activity.runOnUiThread(new ShowAloneStateRunnable(activity));
        }
        Logger.Delegate logger = Logger.instance;
        StringBuilder logMessage = ProfileUiUtils.logAndAppend(timber.log.Timber.Forest, "AloneState", "Alone state callback postponed ");
        logMessage.append(activity.currentState);
        logMessage.append(" count ");
        ChatBubbleBinding activityMainBinding = activity.activityMainBinding;
        // The binding must be set before this runs. If it is not, an exception is thrown and
        // nothing is logged, even if the alone-state switch was already posted above.
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        logMessage.append(activityMainBinding.bubbleLayout.getChildCount());
        logger.log(logMessage.toString());
    }
}
