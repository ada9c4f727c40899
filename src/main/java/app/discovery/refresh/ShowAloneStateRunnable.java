/*
 * Switches the home screen into its alone state. It hides the bubble layout and stops its updates,
 * shows an AppStateFragment for ALONE_STATE in the container, sets the background color, records
 * ALONE_STATE as the current state, and cancels the pending alone-state callback. All of this
 * happens only while the activity is showing; otherwise the alone view is only made invisible.
 */
package app.discovery.refresh;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.main.core.binding.ChatBubbleBinding;
import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.R;
import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.states.AppStateFragment;

public final class ShowAloneStateRunnable implements Runnable {
    public final MainActivity activity;

    public ShowAloneStateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ChatBubbleBinding activityMainBinding = activity.activityMainBinding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
            throw null;
        }
        // The alone view is hidden first and shown again at the end, so it stays invisible if the
        // activity is not showing.
        activityMainBinding.aloneView.setVisibility(View.INVISIBLE);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // This transaction is begun every time but committed only inside the showing branch.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // The previous fragment is removed in its own transaction, committed with state loss
        // allowed, before the replace below.
        if (activity.currentFragment != null && activity.isActivityShowing) {
            FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
            FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
            Fragment fragment = activity.currentFragment;
            Intrinsics.checkNotNull(fragment);
            transaction2.remove(fragment);
            transaction2.commitAllowingStateLoss();
        }
        if (activity.isActivityShowing) {
            // The new fragment is stored as currentFragment, so a later run removes it through the
            // branch above.
            AppStateFragment appStateFragment = AppStateFragment.newInstance(AppStateFragment.State.ALONE_STATE);
            activity.currentFragment = appStateFragment;
            transaction.replace(R.id.container, appStateFragment);
            // Unlike the removal above, commit() throws if the activity's state has already been
            // saved; the isActivityShowing check is the guard before it.
            transaction.commit();
            activityMainBinding = activity.activityMainBinding;
            if (activityMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                throw null;
            }
            activityMainBinding.bubbleLayout.setVisibility(View.GONE);
            activityMainBinding = activity.activityMainBinding;
            if (activityMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                throw null;
            }
            // Updates stay off while the layout is gone. ShowHomeUiRunnable and
            // OverlayDismissListener turn them back on.
            activityMainBinding.bubbleLayout.setUpdates(false);
            activityMainBinding = activity.activityMainBinding;
            if (activityMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                throw null;
            }
            activityMainBinding.backgroundView.setBackgroundColor(activity.getColor(R.color.color_thanos));
            activity.currentState = AppStateFragment.State.ALONE_STATE;
            activityMainBinding = activity.activityMainBinding;
            if (activityMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                throw null;
            }
            activityMainBinding.aloneView.setVisibility(View.VISIBLE);
            // Cancels any pending aloneStateRunnable on aloneStateHandler once this state is
            // shown. The field must be initialized, or an exception is thrown.
            Handler handler = activity.aloneStateHandler;
            Runnable runnable = activity.aloneStateRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("aloneStateRunnable");
                throw null;
            }
        }
    }
}
