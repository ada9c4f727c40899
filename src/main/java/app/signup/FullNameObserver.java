/*
 * Observes the full-name error string and updates the name field and its next button. An empty
 * string clears the error look by resetting the background and hiding the bottom hint. Any other
 * text becomes the field's error text. In both cases fullnameNextButton is then enabled or
 * disabled from the view model's fullNameValid. A null string skips everything except the first
 * log line.
 */
package app.signup;

import android.view.View;
import android.widget.Button;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithoutTitle;
import me.evtelor.app.views.signup.FullNameFragment;

public final class FullNameObserver implements androidx.lifecycle.Observer {
    public final FullNameFragment fragment;

    public FullNameObserver(FullNameFragment fullNameFragment) {
        this.fragment = fullNameFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FullNameFragment fullNameFragment = this.fragment;
        String str = (String) obj;
        int mDefaultStateOfBottedHintFullname = FullNameFragment.DEFAULT_STATE;
        timber.log.Timber.Tree forest = timber.log.Timber.asTree();
        StringBuilder message = new StringBuilder();
        message.append("userFullNameField =======> ");
        View fullNameView = fullNameFragment.getView();
        // The log records the field view object itself, found through the fragment view, and is
        // written before the value is checked for null.
        InputFieldWithoutTitle inputFieldWithoutTitle = fullNameView == null ? null : (InputFieldWithoutTitle) fullNameView.findViewById(R.id.userFullNameField);
        message.append(inputFieldWithoutTitle);
        forest.d(message.toString());
        if (str != null) {
            // when error string is empty
            if (str.length() == 0) {
                View v = fullNameFragment.getView();
                InputFieldWithoutTitle inputFieldWithoutTitle1 = v == null ? null : (InputFieldWithoutTitle) v.findViewById(R.id.userFullNameField);
                if (inputFieldWithoutTitle1 != null) {
                    inputFieldWithoutTitle1.resetBackground();
                }
                View v2 = fullNameFragment.getView();
                InputFieldWithoutTitle inputFieldWithoutTitle2 = v2 == null ? null : (InputFieldWithoutTitle) v2.findViewById(R.id.userFullNameField);
                if (inputFieldWithoutTitle2 != null) {
                    inputFieldWithoutTitle2.hideBottomHint();
                }
            } else {
                // A missing view or field skips setting the error text without failing.
                View v3 = fullNameFragment.getView();
                if (v3 != null) {
                    InputFieldWithoutTitle inputFieldWithoutTitle3 = (InputFieldWithoutTitle) v3.findViewById(R.id.userFullNameField);
                    if (inputFieldWithoutTitle3 != null) {
                        inputFieldWithoutTitle3.setErrorText(str);
                    }
                }
            }
            View v4 = fullNameFragment.getView();
            Button button = v4 == null ? null : (Button) v4.findViewById(R.id.fullnameNextButton);
            if (button != null) {
                // fullNameValid must hold a value at this point. requireNonNull throws
                // NullPointerException when it is null, but only if the button was found.
                button.setEnabled((Boolean) java.util.Objects.requireNonNull(fullNameFragment.getSignUpViewModel().fullNameValid.getValue()));
            }
            // For a cleared error the log line ends right after the "fullname validation " prefix.
            forest.d("fullname validation " + str);
        }
    }
}
