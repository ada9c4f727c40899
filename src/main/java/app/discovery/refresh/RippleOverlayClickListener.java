package app.discovery.refresh;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.ble.scan.ViewUtils;
import app.dialog.ActionsOverlay;
import app.dialog.ShowDialogListener;
import me.evtelor.app.R;
import me.evtelor.app.views.home.MainActivity;

public final class RippleOverlayClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RippleOverlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a session a tap does nothing. With one, the overlay and the refresh animation always
     * show, but the refresh call itself is throttled.
     */
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // toSeconds truncates, so 9,999 ms gives 9 and is rejected while 10,000 ms gives 10 and
        // passes. If the clock moved back, diff is negative and refresh stays blocked until the
        // clock catches up.
        long diff = Calendar.getInstance().getTimeInMillis() - activity.lastUpdateTime;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // A manual refresh is only triggered when at least 10 seconds passed since the last one
        boolean refreshAllowed = timeUnit.toSeconds(diff) >= 10;
        if (activity.getHomeViewModel().hasSession()) {
            ActionsOverlay actionsOverlay = new ActionsOverlay();
            ImageView imageView = activity.activityMainBinding.refresh;
            actionsOverlay.anchorView = imageView;
            View overlayView = View.inflate(activity, R.layout.home_ripple_overlay, null);
            Dialog dialog = new Dialog(activity, R.style.MyAlertDialogStyle);
            actionsOverlay.dialog = dialog;
            // Window features must be requested before setContentView below.
            dialog.requestWindowFeature(1);
            Dialog navBarDialog = actionsOverlay.dialog;
            if (navBarDialog != null && navBarDialog.getWindow() != null) {
                Window window = navBarDialog.getWindow();
                window.setNavigationBarColor(-1);
            }
            Dialog statusBarDialog = actionsOverlay.dialog;
            if (statusBarDialog != null && statusBarDialog.getWindow() != null) {
                Window window2 = statusBarDialog.getWindow();
                window2.setStatusBarColor(-1);
            }
            Dialog contentDialog = actionsOverlay.dialog;
            if (contentDialog != null) {
                contentDialog.setContentView(overlayView);
            }
            Dialog listenerDialog = actionsOverlay.dialog;
            if (listenerDialog != null) {
                listenerDialog.setOnShowListener(new ShowDialogListener(actionsOverlay, overlayView, activity));
            }
            Dialog windowDialog = actionsOverlay.dialog;
            Window overlayWindow = windowDialog == null ? null : windowDialog.getWindow();
            // Throws NullPointerException if the dialog has no window.
            Objects.requireNonNull(overlayWindow);
            // A zero colour makes the window background fully transparent.
            overlayWindow.setBackgroundDrawable(new ColorDrawable(0));
            Dialog shownDialog = actionsOverlay.dialog;
            if (shownDialog != null) {
                shownDialog.show();
            }
            View refreshView = activity.activityMainBinding.refresh;
            ViewUtils.animateRefresh(refreshView);
            if (refreshAllowed) {
                activity.startBleService();
                // The timestamp moves only on an accepted refresh, so rejected taps do not extend
                // the wait.
                activity.lastUpdateTime = new Date().getTime();
            }
        }
    }
}
