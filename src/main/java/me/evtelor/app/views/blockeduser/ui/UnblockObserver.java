/*
 * Handles the Resource stream of one unblock request for the row at position and the user userId.
 * Every status other than Status.LOADING first dismisses the activity's dialog, while the ordinal
 * marked as loading shows it. On success with data it removes the entry from both blockedProfiles
 * and the adapter list, notifies the adapter, drops the user's entries from BleScanner.devices and
 * asks the device manager to remove unknown devices, then shows the empty state once no rows
 * remain. Any other ordinal shows a system error alert.
 */
package me.evtelor.app.views.blockeduser.ui;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.ui.LoadingDialogActivity;
import app.ble.scan.BleScanner;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.blockeduser.BlockedUserActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UnblockObserver implements Observer {
    public final BlockedUserActivity activity;
    public final int position;
    public final long userId;

    public UnblockObserver(final BlockedUserActivity activity, final int position, final long userId) {
        this.activity = activity;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public final void onChanged(Object obj) {
        BlockedUserActivity activity = this.activity;
        final int position = this.position;
        long userId = this.userId;
        Resource resource = (Resource)obj;
        int defaultPosition = BlockedUserActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (resource != null) {
            // Dismissing on every non-loading status closes the dialog opened by the loading
            // branch, whether the request succeeded or failed.
            if (resource.getStatus() != Status.LOADING) {
                activity.dismissDialog();
            }

            final int ordinal = resource.getStatus().ordinal();
            // A success without data only dismisses the dialog; the list stays unchanged.
            if (ordinal == 0) {
                if (resource.getData() != null) {
                    activity.getViewModel().dataHandler.removeUnknownDevices();
                    // Both lists are removed at the same index; they line up only because
                    // BlockedUsersObserver sets blockedProfiles as a copy of the adapter list.
                    activity.blockedProfiles.remove(position);
                    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                    timber.log.Timber.tag("UnBlock");
                    logger.d("position " + position);
                    BlockedUsersAdapter adapter = activity.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapter.profiles.remove(position);

                    RecyclerView.Adapter notifyAdapter = activity.adapter;
                    if (notifyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // A count of 1 animates the removal of just this row.
                    notifyAdapter.notifyItemRangeRemoved(position, 1);

                    adapter = activity.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    int size = adapter.profiles.size();
                    // Rebinding from position onward refreshes the rows that shifted down, so
                    // their click listeners capture their new indexes. Example: removing index 2
                    // from five rows leaves four, and the row formerly at index 3 now reports 2.
                    adapter.notifyItemRangeChanged(position, size, null);

                    // Removes every scanned-device entry that belongs to the unblocked user.
                    BleScanner.devices.removeIf(new ProfileIdPredicate(userId));

                    adapter = activity.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    ArrayList<Profile> profiles = adapter.profiles;
                    // Switches to the empty state once the last row has been removed.
                    if (profiles == null || profiles.size() == 0) {
                        activity.showEmptyState();
                    }
                }
            } else if (ordinal == 8) { // loading
                LoadingDialogActivity.showLoadingDialogWithDefaults(activity, false, 1, null);
                timber.log.Timber.d("Loading");
            } else { // error
                // The same system alert as a failed list load, anchored on the list view.
                String error_msg_1 = activity.getResources().getString(R.string.error_msg_1);
                Intrinsics.checkNotNullExpressionValue(error_msg_1, "resources.getString(R.string.error_msg_1)");
                AlertWindow.showSystemError(activity, error_msg_1, (RecyclerView)activity.findViewById(R.id.blockedUsersView), 0, 8);
            }
        }
    }
}
