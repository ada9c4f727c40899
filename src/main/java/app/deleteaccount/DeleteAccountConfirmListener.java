/*
 * Runs when the user confirms deletion. It closes the dialog and sends the user's feedback text
 * through the feedback repository, ignoring the result. Right after that it starts the account
 * deletion request through the account repository. Both requests start one after the other, and
 * nothing here makes deletion wait for feedback. The deletion result goes to
 * DeactivateAccountObserver, which manages the loading dialog and opens the welcome screen on
 * success.
 */
package app.deleteaccount;

import app.core.AppExecutors;
import app.data.repository.AccountRepository;
import app.data.repository.DeleteAccountResource;
import app.data.repository.FeedbackResource;
import app.data.repository.ResultRepository;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import com.google.android.material.textfield.TextInputEditText;
import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountConfirmListener implements ButtonClickListener {
    public final DeleteAccountActivity activity;

    public DeleteAccountConfirmListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        DeleteAccountActivity activity = this.activity;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        buttonDialog.dialog.dismiss();
        TextInputEditText feedbackEditText = activity.userFeedbackEditText;
        // The feedback field is set later by the activity; if it is still null, Kotlin's
        // uninitialized-property exception is thrown and the throw null after it is never reached.
        if (feedbackEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userFeedbackEditText");
            throw null;
        }
        // The typed text follows a fixed marker and a blank line; for "too slow" the message is
        // "ACCOUNT_DELETED\n\ntoo slow", and a null text becomes the string "null".
        String feedback = Intrinsics.stringPlus("ACCOUNT_DELETED\n\n", feedbackEditText.getText());
        DeleteAccountViewModel viewModel = activity.getViewModel();
        ResultRepository feedbackRepository = viewModel.feedbackRepository;
        AppExecutors feedbackExecutors = feedbackRepository.appExecutors;
        // NoOpObserver ignores every feedback state, so a failed feedback send neither shows an
        // error nor stops the deletion below.
        new FeedbackResource(feedbackRepository, feedback, feedbackExecutors).asLiveData().observe(activity, NoOpObserver.INSTANCE);
        AccountRepository helpRepository = activity.getViewModel().helpRepository;
        MutableLiveData<BaseResponse> result = new MutableLiveData<>();
        AppExecutors appExecutors = helpRepository.appExecutors;
        // Deletion uses its own new result holder and the view model's account repository, the
        // same repository the deactivation path uses.
        new DeleteAccountResource(helpRepository, result, appExecutors).asLiveData().observe(activity, new DeactivateAccountObserver(activity));
    }
}
