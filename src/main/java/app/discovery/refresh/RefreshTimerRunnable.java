/*
 * Runnable whose only work is calling startBleService on the MainActivity it was built with, so
 * whatever schedules it decides when the BLE service restarts.
 */
package app.discovery.refresh;

import me.evtelor.app.views.home.MainActivity;

public final class RefreshTimerRunnable implements Runnable {
    public final MainActivity activity;

    public RefreshTimerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity this$0 = this.activity;
        this$0.startBleService();
    }
}
