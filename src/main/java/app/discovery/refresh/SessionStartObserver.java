package app.discovery.refresh;

import android.os.Handler;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.home.MainActivity;

public final class SessionStartObserver implements Observer {
    public final MainActivity activity;

    public SessionStartObserver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any status other than LOADING, error included, counts as a started session.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Resource resource = (Resource) obj;
        if (resource.getStatus() != Status.LOADING) {
            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            timber.log.Timber.tag("DiscoverProcess");
            logger.d("Session started");
            // The refresh time is saved before the remaining time is read, so the delay is
            // measured from this update.
            activity.getHomeViewModel().saveRefreshTime();
            Handler handler = activity.refreshHandler;
            // Removing the pending runnable first means only the newly posted one stays queued on
            // refreshHandler.
            handler.removeCallbacks(activity.refreshAPICallTimerRunnable);
            Handler delayHandler = activity.refreshHandler;
            delayHandler.postDelayed(activity.refreshAPICallTimerRunnable, activity.getHomeViewModel().getRemainingRefreshTime());
            timber.log.Timber.tag("DiscoverProcess");
            logger.d("============= initData success =============");
        }
    }
}
