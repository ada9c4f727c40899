/*
 * Updates the mobile recovery screen from the result of checking the mobile number. Success stops
 * the number view's spinner, marks the view completed, hides its error and enables next. Cases 2
 * and 7 stop the spinner and show different error texts. The case that logs Loading disables next,
 * case 4 is ignored, and any other ordinal raises a generic system error popup.
 */
package app.accountrecovery.observers;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.customview.MobileNumberView;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.accountrecovery.MobileNoRecoveryFragment;

public final class MobileNumberStateObserver implements Observer<Resource<?>> {

    public final MobileNoRecoveryFragment fragment;

    public MobileNumberStateObserver(MobileNoRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<?> booleanResource) {
        if (booleanResource != null) {
            // cases are Status ordinals
            switch (booleanResource.getStatus().ordinal()) {
                case 0: {
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).setProgress(false);
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).setCompleted(true);
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).hideError();
                    ((Button) fragment.getView().findViewById(R.id.nextButton)).setEnabled(true);
                    timber.log.Timber.d("Success " + booleanResource.getData());
                    break;
                }
                // Case 2 shows the generic mobile number error. Unlike success, it does not change
                // the completed mark and does not re-enable next.
                case 2: {
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).setProgress(false);
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).setErrorText(fragment.requireContext().getString(R.string.mobile_no_error));
                    timber.log.Timber.d("Error ===> " + booleanResource);
                    timber.log.Timber.d("failed " + booleanResource);
                    break;
                }
                // Case 7 differs from case 2 only in its error text, the invalid-number message,
                // and it logs nothing.
                case 7: {
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).setProgress(false);
                    ((MobileNumberView) fragment.getView().findViewById(R.id.mobileNoView)).setErrorText(fragment.requireContext().getString(R.string.mobile_no_invalid));
                    break;
                }
                case 4: {
                    break;
                }
                case 8: {
                    ((Button) fragment.getView().findViewById(R.id.nextButton)).setEnabled(false);
                    timber.log.Timber.d("Loading");
                    break;
                }
                default:
                    // Unlike the email observers, this popup takes its context from requireContext
                    // and its text from the activity's resources. Both calls throw
                    // IllegalStateException once the fragment is detached.
                    AlertWindow.showSystemError(fragment.requireContext(), fragment.requireActivity().getResources().getString(R.string.error_msg_1),
                            fragment.getView(), 0, 8);
            }
        }
    }
}
