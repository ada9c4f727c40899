/*
 * Button handler for a two-button dialog built around a signup error Resource. It always dismisses
 * the dialog first. When the error message does not mention username, it pops back to the
 * contactInfo destination and rewinds the activity's progress bar, step count and title to match.
 */
package app.signup;

import android.view.View;
import android.widget.SeekBar;

import androidx.navigation.NavController;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.signup.SignUpActivity;
import me.evtelor.app.views.signup.UsernameAndPasswordFragment;

public final class SignUpErrorHandler implements ButtonClickListener {
    public final Resource resource;
    public final UsernameAndPasswordFragment fragment;

    public SignUpErrorHandler(Resource resource, UsernameAndPasswordFragment usernameAndPasswordFragment) {
        this.resource = resource;
        this.fragment = usernameAndPasswordFragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        Resource resource = this.resource;
        UsernameAndPasswordFragment usernameAndPasswordFragment = this.fragment;
        int mDefaultStateOfUsername = UsernameAndPasswordFragment.DEFAULT_ID;
        buttonDialog.dialog.dismiss();
        // errors that are not about the username send the user back to the contact info step
        if (!kotlin.text.StringsKt.contains(resource.getMessage(), "username", false)) {
            View fragmentView = usernameAndPasswordFragment.getView();
            NavController navController = fragmentView == null ? null : androidx.navigation.Navigation.findNavController(fragmentView);
            if (navController != null) {
                // Passing false keeps contactInfo itself on the back stack, so it becomes the
                // visible destination. A missing view or controller skips navigation, but the
                // rewind below still runs.
                navController.popBackStack(R.id.contactInfo, false);
            }
            SignUpActivity activity = (SignUpActivity) usernameAndPasswordFragment.requireActivity();
            SeekBar seekBar2 = (SeekBar) activity.findViewById(R.id.signUpFlowProgress);
            SeekBar progress1 = (SeekBar) activity.findViewById(R.id.signUpFlowProgress);
            // Example: a progress of 1000 becomes 250.
            seekBar2.setProgress(progress1.getProgress() - 750);
            // The step count drops by three, so 4 becomes 1 and the title then reads "1 of 4".
            activity.getSignUpViewModel().setStepCount(activity.getSignUpViewModel().getStepCount() - 3);
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getSignUpViewModel().getStepCount());
            sb.append(" of 4");
            activity.updateTitle(sb.toString());
            SeekBar progress2 = (SeekBar) activity.findViewById(R.id.signUpFlowProgress);
            // Both arguments are read after the rewind. With 250 stored, animateProgress receives
            // 500 and 250.
            activity.animateProgress(progress2.getProgress() + 250, ((SeekBar) activity.findViewById(R.id.signUpFlowProgress)).getProgress());
        }
    }
}
