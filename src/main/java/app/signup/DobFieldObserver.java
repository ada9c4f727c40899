/*
 * Observes a Boolean for the date-of-birth field and restyles the DOB screen. It first copies the
 * view model's formattedDateForUi into userDOB. On true it applies the normal border, sets the
 * hint's visibility to 8 and enables dobNextButton. On false it acts only when a non-empty
 * formatted date exists: it sets the hint's visibility to 0, applies the error border and disables
 * dobNextButton.
 */
package app.signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.evtelor.app.R;
import me.evtelor.app.views.signup.DOBFragment;

public final class DobFieldObserver implements androidx.lifecycle.Observer {
    public final DOBFragment fragment;

    public DobFieldObserver(DOBFragment dOBFragment) {
        this.fragment = dOBFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DOBFragment dOBFragment = this.fragment;
        // The value is unboxed below without a null check, so the emitted value must never be
        // null.
        Boolean bool = (Boolean) obj;

        int mDefaultStateOfDobField = DOBFragment.DEFAULT_STATE;
        View v = dOBFragment.getView();
        TextView dobField = v == null ? null : (TextView) v.findViewById(R.id.userDOB);
        // Every view lookup here tolerates a missing fragment view or field by skipping that
        // single step.
        if (dobField != null) {
            dobField.setText(dOBFragment.getSignUpViewModel().formattedDateForUi.getValue());
        }
        if (!bool.booleanValue()) {
            // On false, a null or empty formatted date leaves the hint, border and button
            // untouched. An empty date therefore never gets the error styling.
            if (dOBFragment.getSignUpViewModel().formattedDateForUi.getValue() != null) {
                Object formattedDate = java.util.Objects.requireNonNull(dOBFragment.getSignUpViewModel().formattedDateForUi.getValue());
                CharSequence charSequence = (CharSequence) formattedDate;
                // Evaluates to true when the formatted text has at least one character.
                if ((charSequence.length() > 0 ? 1 : 0) != 0) {
                    View rootView2 = dOBFragment.getView();
                    TextView dobBottomHint = rootView2 == null ? null : (TextView)
                            rootView2.findViewById(R.id.dobBottomHint);
                    if (dobBottomHint != null) {
                        int visibility = 0;
                        dobBottomHint.setVisibility(visibility);
                    }
                    View v2 = dOBFragment.getView();
                    TextView userDOB = v2 == null ? null : v2.findViewById(R.id.userDOB);
                    if (userDOB != null) {
                        userDOB.setBackgroundResource(R.drawable.edittext_round_rect_error);
                    }
                    View fragment_dob = dOBFragment.getView();
                    Button dobNextButton = fragment_dob == null ? null : (Button) fragment_dob.findViewById(R.id.dobNextButton);
                    if (dobNextButton != null) {
                        dobNextButton.setEnabled(false);
                    }
                }
            }
        } else {
            // On true, the error styling is undone and the next button is enabled, whatever the
            // formatted date holds.
            View v2 = dOBFragment.getView();
            TextView dobBottomHint = v2 == null ? null : (TextView) v2.findViewById(R.id.dobBottomHint);
            if (dobBottomHint != null) {
                int visibility = 8;
                dobBottomHint.setVisibility(visibility);
            }
            View fragment_dob = dOBFragment.getView();
            TextView userDOB = fragment_dob == null ? null : (TextView) fragment_dob.findViewById(R.id.userDOB);
            if (userDOB != null) {
                userDOB.setBackgroundResource(R.drawable.edittext_round_rect_border);
            }
            View v3 = dOBFragment.getView();
            Button dobNextButton = v3 == null ? null : (Button) v3.findViewById(R.id.dobNextButton);
            if (dobNextButton != null) {
                dobNextButton.setEnabled(true);
            }
        }
    }
}
