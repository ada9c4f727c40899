/*
 * Observes the full-name validation result and sets the info screen's next button to enabled only
 * while that result is true. A null value is ignored and the button keeps its current state. A
 * missing view or button is skipped.
 */
package app.profile.setup.listeners;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithoutTitle;
import me.evtelor.app.views.profileSetup.ProfileInfoFragment;
import timber.log.Timber;

public final class ProfileNameObserver implements Observer {
    public final ProfileInfoFragment fragment;

    public ProfileNameObserver(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ProfileInfoFragment profileInfoFragment = this.fragment;
        Boolean isValid = (Boolean) obj;
        int defaultFlag = ProfileInfoFragment.initialIndex;
        View view = profileInfoFragment.getView();
        // Logs the result of looking up the name field, which is null when the fragment has no
        // view.
        Timber.d("userFullNameField =======> " + (view == null ? null : (InputFieldWithoutTitle) view.findViewById(R.id.userFullNameField)));
        if (isValid != null) {
            boolean isValidValue = isValid.booleanValue();
            View nextView = profileInfoFragment.getView();
            // The button is looked up again from the current view on each change, so the one
            // updated is the button in the view at that moment.
            Button initializeFullNameEditListener = (Button) (nextView != null ? nextView.findViewById(R.id.infoNextButton) : null);
            if (initializeFullNameEditListener != null) {
                initializeFullNameEditListener.setEnabled(isValidValue);
            }
            Timber.d("fullname validation " + isValidValue);
        }
    }
}
