/*
 * Drives the loading dialog from each request state: loading shows it, and every other state,
 * errors included, dismisses it. Success also opens the welcome screen.
 * DeactivateAccountConfirmListener uses it for the deactivation request.
 */
package app.deleteaccount;

import app.ui.LoadingDialogActivity;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountObserver implements Observer {
    public final DeleteAccountActivity activity;

    public DeleteAccountObserver(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LoadingDialogActivity activity = this.activity;
        Resource resource = (Resource) value;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The value must be a non-null Resource; a null value would throw here.
        if (resource.getStatus() == Status.LOADING) {
            activity.showLoadingDialog(false);
        } else {
            activity.dismissDialog();
        }

        if (resource.getStatus() == Status.SUCCESS) {
            activity.startWelcomeActivity(activity);
        }

    }
}
