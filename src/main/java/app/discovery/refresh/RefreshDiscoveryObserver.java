/*
 * Restarts the discovery refresh timer whenever a refresh request finishes, whether it succeeded
 * or failed. It records the refresh time in the view model, cancels any pending timer runnable on
 * the activity's handler, and posts the runnable again after the view model's remaining refresh
 * time.
 */
package app.discovery.refresh;

import android.os.Handler;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.home.MainActivity;

public final class RefreshDiscoveryObserver implements Observer {
    public final MainActivity activity;

    public RefreshDiscoveryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Resource resource = (Resource) obj;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any status other than LOADING counts as finished, so an error result also saves the time
        // and resets the timer.
        if (resource.getStatus() != Status.LOADING) {
            activity.getHomeViewModel().saveRefreshTime();
            Handler handler = activity.refreshHandler;
            Runnable runnable = activity.refreshAPICallTimerRunnable;
            if (runnable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshAPICallTimerRunnable");
                throw null;
            }
            // Removing before posting leaves one pending copy of the runnable from this path, so
            // repeated results do not stack timers.
            handler.removeCallbacks(runnable);
            Handler handler2 = activity.refreshHandler;
            Runnable runnable2 = activity.refreshAPICallTimerRunnable;
            if (runnable2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshAPICallTimerRunnable");
                throw null;
            }
            handler2.postDelayed(runnable2, activity.getHomeViewModel().getRemainingRefreshTime());
            Logger.instance.setTag("DiscoverProcess");
            Logger.instance.log("============= refreshDiscoveryData success =============");
        }
    }
}
