/*
 * Observes a nullable Boolean and copies it onto the enabled state of the contact fragment's
 * nextButton. Null values are ignored.
 */
package app.signup;

import android.view.View;
import android.widget.Button;

import me.evtelor.app.R;
import me.evtelor.app.views.signup.ContactInfoFragment;

public final class FragmentNextButtonObserver implements androidx.lifecycle.Observer {
    public final ContactInfoFragment fragment;

    public FragmentNextButtonObserver(ContactInfoFragment contactInfoFragment) {
        this.fragment = contactInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ContactInfoFragment contactInfoFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int mDefaultStateOfMobileNoEmail = ContactInfoFragment.DEFAULT_STATE;
        if (bool != null) {
            View v = contactInfoFragment.getView();
            // The button is used without a null check, so the fragment view and button must be
            // present whenever a non-null value arrives.
            Button button = v == null ? null : (Button) v.findViewById(R.id.nextButton);
            button.setEnabled(bool);
        }
    }
}
