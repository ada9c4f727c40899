/*
 * Observes a nullable Boolean and sets the enabled state of the username screen's nextButton to
 * match it. A null value, a missing fragment view or a missing button leaves the button unchanged.
 */
package app.signup;

import android.view.View;
import android.widget.Button;

import me.evtelor.app.R;
import me.evtelor.app.views.signup.UsernameAndPasswordFragment;

public final class UsernameNextButtonObserver implements androidx.lifecycle.Observer {
    public final UsernameAndPasswordFragment fragment;

    public UsernameNextButtonObserver(UsernameAndPasswordFragment usernameAndPasswordFragment) {
        this.fragment = usernameAndPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        UsernameAndPasswordFragment usernameAndPasswordFragment = this.fragment;
        Boolean bool = (Boolean) obj;

        int mDefaultStateOfUsername = UsernameAndPasswordFragment.DEFAULT_ID;
        if (bool != null) {
            View v = usernameAndPasswordFragment.getView();
            Button button = v == null ? null : (Button) v.findViewById(R.id.nextButton);
            if (button != null) {
                button.setEnabled(bool);
            }
        }
    }
}
