/*
 * Copies each non-null Boolean from the observed LiveData to the enabled state of the email
 * recovery screen's next button. Null values are skipped, so the button keeps its last state.
 */
package app.accountrecovery.observers;

import android.widget.Button;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.views.accountrecovery.EmailRecoveryFragment;

public final class EmailNextButtonObserver implements Observer<Boolean> {

    public final EmailRecoveryFragment fragment;

    public EmailNextButtonObserver(EmailRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean nextEnabled) {
        if (nextEnabled != null) {
            ((Button) fragment.getView().findViewById(R.id.nextButton)).setEnabled(nextEnabled);
        }
    }
}
