package app.discovery.refresh;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.socket.NetworkChecker;
import app.ble.scan.ViewUtils;
import me.evtelor.app.R;
import me.evtelor.app.bluetooth.BluetoothBLEService;
import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.states.AppStateFragment;

/**
 * Re-evaluates what the home screen shows. Each branch either reschedules this check through
 * scheduleAloneState, removes it from aloneStateHandler, or simply ends.
 */
public final class AloneStateRunnable implements Runnable {
    public final MainActivity activity;

    public AloneStateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Without a session nothing is rescheduled. The invisible state is shown only while the
        // activity is showing; otherwise the run just ends.
        if (!activity.getHomeViewModel().hasSession()) {
            if (activity.isActivityShowing) {
                AppStateFragment.State state = AppStateFragment.State.INVISIBLE_STATE;
                AppStateFragment appStateFragment = AppStateFragment.newInstance(state);
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // With no currentFragment there is nothing to drop before the new fragment goes
                // into R.id.container.
                if (activity.currentFragment != null && activity.isActivityShowing) {
                    androidx.fragment.app.FragmentTransaction removeTransaction = activity.getSupportFragmentManager().beginTransaction();
                    Fragment fragment = activity.currentFragment;
                    Objects.requireNonNull(fragment);
                    removeTransaction.remove(fragment);
                    removeTransaction.commitAllowingStateLoss();
                }
                activity.currentFragment = appStateFragment;
                activity.activityMainBinding.rootLayout.setBackgroundColor(activity.getColor(R.color.color_black_widow));
                // 0 and 8 are View.VISIBLE and View.GONE: the fragment container takes the place
                // of the physics layout, whose updates also stop.
                activity.activityMainBinding.container.setVisibility(0);
                activity.activityMainBinding.physicsLayout.setVisibility(8);
                activity.activityMainBinding.physicsLayout.setUpdates(false);
                transaction.replace(R.id.container, appStateFragment);
                transaction.commit();
                activity.currentState = state;
                Handler handler = activity.aloneStateHandler;
                handler.removeCallbacks(activity.aloneStateRunnable);
                // The stored BLE status is cleared in every case here, but the service is stopped
                // only if it is running.
                activity.getHomeViewModel().sharedPref.setBleStatus(false);
                if (ViewUtils.isServiceRunning(BluetoothBLEService.class, activity)) {
                    activity.stopService(new Intent(activity, BluetoothBLEService.class));
                }
            }
            return;
        }
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag("AloneState");
        StringBuilder builder = new StringBuilder("Permission Check ").append(ViewUtils.hasRequiredPermissions())
                .append(' ');
        int sdkInt = Build.VERSION.SDK_INT;
        // This is the same check as the condition below, and -1 is
        // PackageManager.PERMISSION_DENIED. From API 31 the Bluetooth connect permission is
        // checked; below that, fine location.
        logger.d(builder.append((sdkInt >= 31 ? ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT")
                : ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) == -1).toString());
        if (!ViewUtils.hasRequiredPermissions() || (sdkInt >= 31 ? ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") : ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) == -1) {
            timber.log.Timber.tag("AloneState");
            logger.d("Show no permission");
            activity.showNoPermissionState();
        } else if (NetworkChecker.INSTANCE.isNetworkConnected()) {
            if (activity.isPhysicsRunning) {
                timber.log.Timber.tag("AloneState");
                logger.d("No bubble available");
                activity.scheduleAloneState();
                return;
            }
            activity.scheduleAloneState();
        } else if (!activity.isPhysicsRunning) {
            activity.scheduleAloneState();
        } else {
            // Offline with physics running, the overlay dialog is closed first.
            Dialog dialog = activity.overlayDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // While bubbles remain, the check repeats unless the screen is already in
            // BUBBLE_STATE, where it stops.
            if (activity.activityMainBinding.physicsLayout.getChildCount() != 0) {
                if (activity.currentState != AppStateFragment.State.BUBBLE_STATE) {
                    activity.scheduleAloneState();
                    return;
                }
                return;
            }
            // With an empty layout but a hidden activity, nothing is shown and nothing is
            // rescheduled.
            if (!activity.isActivityShowing) {
                return;
            }
            AppStateFragment.State noInternetState = AppStateFragment.State.NO_INTERNET_STATE;
            AppStateFragment noInternetFragment = AppStateFragment.newInstance(noInternetState);
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (activity.currentFragment != null) {
                androidx.fragment.app.FragmentTransaction removeTransaction = activity.getSupportFragmentManager().beginTransaction();
                Fragment fragment = activity.currentFragment;
                Objects.requireNonNull(fragment);
                removeTransaction.remove(fragment);
                removeTransaction.commitAllowingStateLoss();
            }
            activity.currentFragment = noInternetFragment;
            transaction.replace(R.id.container, noInternetFragment);
            transaction.commit();
            activity.activityMainBinding.container.setVisibility(0);
            activity.activityMainBinding.physicsLayout.setVisibility(8);
            activity.activityMainBinding.physicsLayout.setUpdates(false);
            activity.activityMainBinding.rootLayout.setBackgroundColor(activity.getColor(R.color.color_thanos));
            activity.currentState = noInternetState;
            // After the offline state is shown, pending runs are removed, so the check stops until
            // something schedules it again.
            Handler handler = activity.aloneStateHandler;
            handler.removeCallbacks(activity.aloneStateRunnable);
        }
    }
}
