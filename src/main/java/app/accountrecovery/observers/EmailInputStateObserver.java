/*
 * Updates the email recovery screen from the result of checking the email field. Success stops the
 * field's spinner, marks the field completed, clears its error and enables next. Case 2 shows the
 * email error text. The case that logs Loading disables next, and cases 4 and 7 change nothing.
 * Every branch except 4 and 7, including the default, calls getView() without a null check, so a
 * value must arrive only while the fragment has a view.
 */
package app.accountrecovery.observers;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.accountrecovery.EmailRecoveryFragment;

public final class EmailInputStateObserver implements Observer<Resource<?>> {

    public final EmailRecoveryFragment fragment;

    public EmailInputStateObserver(EmailRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<?> booleanResource) {
        // A null resource is ignored, so posting null to the observed LiveData changes nothing on
        // screen.
        if (booleanResource != null) {
            // cases are Status ordinals
            switch (booleanResource.getStatus().ordinal()) {
                // The spinner is stopped before the field is marked completed and its error
                // cleared, and only then is next enabled. Each view is looked up again on every
                // call rather than kept in a field.
                case 0: {
                    ((InputFieldWithLoader) fragment.getView().findViewById(R.id.userEmailField)).setProgress(false);
                    ((InputFieldWithLoader) fragment.getView().findViewById(R.id.userEmailField)).setCompleted(true);
                    ((InputFieldWithLoader) fragment.getView().findViewById(R.id.userEmailField)).clearError();
                    ((Button) fragment.getView().findViewById(R.id.nextButton)).setEnabled(true);
                    timber.log.Timber.d("Success " + booleanResource.getData());
                    break;
                }
                // The field is marked not completed and shows the error text, but the next button
                // is left in whatever state it already had.
                case 2: {
                    ((InputFieldWithLoader) fragment.getView().findViewById(R.id.userEmailField)).setProgress(false);
                    ((InputFieldWithLoader) fragment.getView().findViewById(R.id.userEmailField)).setCompleted(false);
                    ((InputFieldWithLoader) fragment.getView().findViewById(R.id.userEmailField)).setErrorText(fragment.requireContext().getString(R.string.email_address_error));
                    break;
                }
                case 4:
                case 7: {
                    break;
                }
                case 8: {
                    ((Button) fragment.getView().findViewById(R.id.nextButton)).setEnabled(false);
                    timber.log.Timber.d("Loading");
                    break;
                }
                // Any ordinal not listed above shows a generic error popup instead of changing the
                // field.
                default:
                    AlertWindow.showSystemError(fragment.requireActivity(), fragment.getResources().getString(R.string.error_msg_1),
                            fragment.getView(), 0, 8);
            }
        }
    }
}
