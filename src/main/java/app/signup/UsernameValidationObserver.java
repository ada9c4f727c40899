/*
 * Observes the username validation string. An empty string clears the field's error. When a
 * username was entered and the activity is present, it also starts an availability check whose
 * results go to UsernameResourceObserver. Any other text is shown as the field's error, and null
 * values are ignored.
 */
package app.signup;

import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.views.signup.UsernameAndPasswordFragment;

public final class UsernameValidationObserver implements androidx.lifecycle.Observer {
        public final UsernameAndPasswordFragment fragment;

        public UsernameValidationObserver(UsernameAndPasswordFragment usernameAndPasswordFragment) {
            this.fragment = usernameAndPasswordFragment;
        }

        @Override
        public final void onChanged(Object obj) {
            UsernameAndPasswordFragment usernameAndPasswordFragment = this.fragment;
            String str = (String) obj;
            int mDefaultStateOfUsername = UsernameAndPasswordFragment.DEFAULT_ID;
            if (str != null) {
                if (str.length() == 0) {
                    View v2 = usernameAndPasswordFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader = v2 == null ? null :
                            (InputFieldWithLoader) v2.findViewById(R.id.usernameView);
                    if (inputFieldWithLoader != null) {
                        inputFieldWithLoader.clearError();
                    }
                    String enteredUsername = usernameAndPasswordFragment.username;
                    // When username is null no check runs, although the error has already been
                    // cleared.
                    if (enteredUsername != null) {
                        androidx.fragment.app.FragmentActivity activity = usernameAndPasswordFragment.getActivity();
                        if (activity != null) {
                            SignUpViewModel viewModel = usernameAndPasswordFragment.getViewModel();
                            // Each empty emission calls checkAvailability again and attaches a new
                            // UsernameResourceObserver. That observer is tied to the activity's
                            // lifecycle, not the fragment's.
                            viewModel.availabilityRepository.checkAvailability("username", enteredUsername, "").observe(activity, new UsernameResourceObserver(usernameAndPasswordFragment));
                        }
                    }
                } else {
                    View v = usernameAndPasswordFragment.getView();
                    InputFieldWithLoader inputFieldWithLoader1 = v == null ? null :
                            (InputFieldWithLoader) v.findViewById(R.id.usernameView);
                    if (inputFieldWithLoader1 != null) {
                        inputFieldWithLoader1.setErrorText(str);
                    }

                }
                // Every non-null value is logged, including the empty one.
                timber.log.Timber.d("username validation " + str);
            }
        }
    }
