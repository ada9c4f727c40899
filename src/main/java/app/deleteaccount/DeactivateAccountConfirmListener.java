/*
 * Runs when the user confirms deactivation. It closes the dialog and starts a deactivation request
 * that uses the account repository and its executors from the activity's view model. It then
 * watches the result with DeleteAccountObserver, which shows a loading dialog and opens the
 * welcome screen on success.
 */
package app.deleteaccount;

import app.core.AppExecutors;
import app.data.repository.AccountRepository;
import app.data.repository.DeactivateAccountResource;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeactivateAccountConfirmListener implements ButtonClickListener {
    public final DeleteAccountActivity activity;

    public DeactivateAccountConfirmListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        DeleteAccountActivity activity = this.activity;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        buttonDialog.dialog.dismiss();
        AccountRepository helpRepository = activity.getViewModel().helpRepository;
        // A new result holder is made on each click, so each confirmation starts its own request.
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        AppExecutors appExecutors = helpRepository.appExecutors;
        // The observer is tied to the activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        new DeactivateAccountResource(helpRepository, result, appExecutors).asLiveData().observe(activity, new DeleteAccountObserver(activity));
    }
}
