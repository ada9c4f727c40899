/*
 * Reacts to each state a sign-up Resource reports by driving the fragment's dialogs. Any status
 * other than LOADING first dismisses the current dialog. The status's enum position then picks one
 * action: reset a stored flag and log, show an error dialog with a handler, do nothing, show a
 * loading dialog, or fall back to a generic system-error alert.
 */
package app.signup;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.signup.UsernameAndPasswordFragment;

public final class SignUpStatusObserver implements Observer {
    public final UsernameAndPasswordFragment fragment;

    public SignUpStatusObserver(UsernameAndPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int defaultId = UsernameAndPasswordFragment.DEFAULT_ID;
        Intrinsics.checkParameterIsNotNull(this.fragment, "this$0");
        // A null emission is ignored and leaves any open dialog in place.
        if (resource != null) {
            if (resource.getStatus() != Status.LOADING) {
                this.fragment.dismissDialog();
            }
            // Statuses are told apart by their position in the enum
            switch (resource.getStatus().ordinal()) {
                case 1: {
                    this.fragment.dismissDialog();
                    // Resets the repository's shared-preferences flag to false and only logs the
                    // error code and message; the user sees no dialog.
                    this.fragment.getViewModel().userSignUpRepository.sharedPref.setFlag(false);
                    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                    logger.d("Error ===> " + resource.getErrorCode()); logger.d("failed " + resource.getMessage());
                    return;
                }
                case 2:
                    Object[] messageArgs = {resource.getMessage()};
                    // The resource's message is substituted into entity_error_message as its
                    // single format argument.
                    String errorMessage = this.fragment.getResources().getString(R.string.entity_error_message, messageArgs);
                    Intrinsics.checkExpressionValueIsNotNull(errorMessage, "getString(R.string.entit…message,resource.message)");
                    String errorTitle = this.fragment.getString(R.string.entity_error_title);
                    Intrinsics.checkExpressionValueIsNotNull(errorTitle, "getString(R.string.entity_error_title)");
                    // SignUpErrorHandler is handed the resource and the fragment for the dialog's
                    // action.
                    this.fragment.showDialog(errorMessage, errorTitle, new SignUpErrorHandler(resource, this.fragment));
                    return;
                case 5:
                    return;
                case 8:
                    LoadingDialogFragment.showLoadingDialogWithDefaults(this.fragment, false, 1, null);
                    timber.log.Timber.d("Loading");
                    return;
                default:
                    // Every enum position not listed above lands here and shows the generic
                    // error_msg_1 text as a system-error alert.
                    Context requireContext = this.fragment.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                    String message = this.fragment.getResources().getString(R.string.error_msg_1);
                    Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.string.error_msg_1)");
                    AlertWindow.showSystemError(requireContext, message, null, 0, 12);
                    return;
            }
        }
    }
}
