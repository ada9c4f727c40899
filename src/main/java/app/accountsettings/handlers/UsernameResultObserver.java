/*
 * Handles each state of a username update started by UsernameSubmitListener, keeping the submitted
 * name for the success message. Any state other than LOADING first dismisses the fragment's
 * dialog, then the Status ordinal picks the branch. Ordinal 0 with data shows success; 1, 4 and 7
 * do nothing; 2 marks the field with the username error and stops its spinner; 8 shows the loading
 * dialog. Every other ordinal shows the generic system error.
 */
package app.accountsettings.handlers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.helpers.ActivityHelper;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountsettings.ChangeUsernameFragment;
import timber.log.Timber;

public final class UsernameResultObserver implements Observer {
    public final ChangeUsernameFragment fragment;
    /**
     * The name that was sent, already lower-cased by the submit listener.
     */
    public final String username;

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        // A null resource is ignored.
        if (resource != null) {
            if (resource.getStatus() != Status.LOADING) {
                fragment.dismissDialog();
            }
            // branches follow the Status ordinals
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 4 && ordinal != 7) {
                            if (ordinal != 8) {
                                FragmentActivity activity = fragment.requireActivity();
                                String errorMessage = fragment.getResources().getString(R.string.error_msg_1);
                                AlertWindow.showSystemError(activity, errorMessage, fragment.getView(), 0, 8);
                            } else {
                                // Outside touches are disabled on the activity while the loading
                                // dialog is shown.
                                ActivityHelper.disableOutsideTouch(fragment.requireActivity());
                                LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
                                Timber.d("Loading");
                            }
                        }
                    } else {
                        // The field is cast and used without a null check, so the fragment's view
                        // must exist here.
                        View root = fragment.getView();
                        ((InputFieldWithLoader) (root == null ? null : root.findViewById(R.id.usernameView)))
                                .setErrorText(fragment.requireContext().getString(R.string.username_error));
                        View root2 = fragment.getView();
                        ((InputFieldWithLoader) (root2 == null ? null : root2.findViewById(R.id.usernameView)))
                                .setProgress(false);
                    }
                }
            } else if (resource.getData() != null) {
                // Ordinal 0 with null data does nothing.
                Timber.d("Success " + resource.getData());
                // The submitted name is quoted at the end. For example, a submitted abc gives the
                // success text followed by " 'abc'.".
                String successMessage = fragment.requireContext().getString(R.string.change_username_success_message)
                        + " '" + username + "'.";
                String successTitle = fragment.requireContext().getString(R.string.change_username_success_title);
                // The dialog's button leaves the screen through UsernameSuccessCallback.
                fragment.showDialog(successMessage, successTitle, new UsernameSuccessCallback(fragment));
            }
        }
    }

    public UsernameResultObserver(ChangeUsernameFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }
}
