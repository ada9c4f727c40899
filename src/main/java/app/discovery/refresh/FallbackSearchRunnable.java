/*
 * Runs a fallback nearby search for the ids held in the activity's fallbackSupids list. When a
 * location service is bound, it fetches the current location first and hands the search to
 * SearchFallbackCallback; otherwise it searches at once. Any exception is logged and the search is
 * rescheduled through the activity.
 */
package app.discovery.refresh;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.service.ForegroundOnlyLocationService;
import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.home.SearchFallbackCallback;

public final class FallbackSearchRunnable implements Runnable {
    public final MainActivity activity;

    public FallbackSearchRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Logger.instance.setTag("ScanTest");
        Logger.instance.log("Fallback runnable called");
        Logger.instance.log(Intrinsics.stringPlus("fallbackSupids ", activity.fallbackSupids));
        try {
            Logger.instance.setTag("ScanDebug");
            Logger.instance.log("Fallback started");
            List<String> supid = activity.fallbackSupids;
            // fallbackSize records how many ids this attempt covers before the search starts. A
            // null list throws here and falls into the retry path below.
            activity.fallbackSize = supid.size();
            ForegroundOnlyLocationService locationService = activity.locationService;
            if (locationService != null) {
                locationService.getCurrentLocation(new SearchFallbackCallback(activity, supid));
            } else {
                Intrinsics.checkNotNullExpressionValue(supid, "supid");
                // no location service: search without coordinates
                activity.searchNearby(supid, 360.0f, 360.0f);
            }
        } catch (Exception e) {
            Logger.instance.setTag("ScanDebug");
            Logger.instance.log(Intrinsics.stringPlus("Cast exception ", e.getMessage()));
            // A failure is not reported any further; the only response is a call to
            // scheduleFallbackSearch.
            activity.scheduleFallbackSearch();
        }
    }
}
