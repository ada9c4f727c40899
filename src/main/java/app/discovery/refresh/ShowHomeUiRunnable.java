/*
 * Brings the home screen back to its bubble view. It hides the alone view, shows the bubble layout
 * and resumes its updates, sets the status bar color and system bar flags, sets the background
 * color, and records BUBBLE_STATE as the current state. It undoes the layout changes made by
 * ShowAloneStateRunnable but does not remove the alone-state fragment.
 */
package app.discovery.refresh;

import android.view.View;
import android.view.Window;

import app.ble.scan.ViewUtils;
import app.main.core.binding.ChatBubbleBinding;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.R;
import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.states.AppStateFragment;

public final class ShowHomeUiRunnable implements Runnable {
    public final MainActivity activity;

    public ShowHomeUiRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Logger.instance.setTag("AloneState");
        Logger.instance.log("Show Home UI");
        Logger.instance.setTag("Test101");

        Logger.instance.log("Home UI");

        // The binding is read again before each use and must already be set. If it is not, an
        // exception is thrown and the steps after that point are skipped.
        ChatBubbleBinding activityMainBinding = activity.activityMainBinding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        activityMainBinding.aloneView.setVisibility(View.GONE);
        activityMainBinding = activity.activityMainBinding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        activityMainBinding.bubbleLayout.setVisibility(View.VISIBLE);
        activityMainBinding = activity.activityMainBinding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        activityMainBinding.bubbleLayout.setUpdates(true);
        ViewUtils.setStatusBarColor(-1, activity, false, 4);

        Window window = activity.getWindow();
        // A missing window or decor view skips the system bar flags but not the steps after it.
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            // light status bar and light navigation bar icons
            decorView.setSystemUiVisibility(8208);
        }
        activityMainBinding = activity.activityMainBinding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        activityMainBinding.backgroundView.setBackgroundColor(activity.getColor(R.color.color_thanos));
        // BUBBLE_STATE is one of the two conditions AloneStateCheckRunnable needs before it
        // switches to the alone state again.
        activity.currentState = AppStateFragment.State.BUBBLE_STATE;

        Logger.instance.setTag("NetworkInfo");
        Logger.instance.log(Intrinsics.stringPlus("currentState == ", activity.currentState));
    }
}
