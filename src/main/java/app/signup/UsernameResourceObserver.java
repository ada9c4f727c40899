/*
 * Observes the Resource from a username availability check and updates both the view model's
 * availability flag and the usernameView field. Only ordinals 0, 1, 2 and 8 are handled; any other
 * ordinal, and a null Resource, is ignored. Ordinal 0 sets the flag true and shows the field
 * completed. Ordinal 2 sets it false and shows username_error. Ordinal 8 sets it false and turns
 * on the loader. Ordinal 1 only logs the message.
 */
package app.signup;

import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.signup.UsernameAndPasswordFragment;

public final class UsernameResourceObserver implements androidx.lifecycle.Observer {
     public final UsernameAndPasswordFragment fragment;

    public UsernameResourceObserver(UsernameAndPasswordFragment usernameAndPasswordFragment) {
        this.fragment = usernameAndPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        UsernameAndPasswordFragment usernameAndPasswordFragment = this.fragment;
        Resource resource = (Resource) obj;
        int mDefaultStateOfUsername = UsernameAndPasswordFragment.DEFAULT_ID;

        if (resource != null) {
            // branches on the position of the status in its enum
            int ordinal = resource.getStatus().ordinal();
            if (ordinal == 0) {
                // The flag is set before any view lookup, so the view model is updated even when
                // the fragment view is gone.
                usernameAndPasswordFragment.getViewModel().setUsernameAvailable(true);
                // Each lookup repeats getView and skips its step when the view or field is
                // missing.
                View v = usernameAndPasswordFragment.getView();
                InputFieldWithLoader inputFieldWithLoader1 = v == null ? null :
                        (InputFieldWithLoader) v.findViewById(R.id.usernameView);
                if (inputFieldWithLoader1 != null) {
                    inputFieldWithLoader1.setProgress(false);
                }
                View v1 = usernameAndPasswordFragment.getView();
                InputFieldWithLoader inputFieldWithLoader2 = v1 == null ? null :
                        (InputFieldWithLoader) v1.findViewById(R.id.usernameView);
                if (inputFieldWithLoader2 != null) {
                    inputFieldWithLoader2.setCompleted(true);
                }
                View v2 = usernameAndPasswordFragment.getView();
                InputFieldWithLoader inputFieldWithLoader = v2 == null ? null :
                        (InputFieldWithLoader) v2.findViewById(R.id.usernameView);
                if (inputFieldWithLoader != null) {
                    inputFieldWithLoader.clearError();
                }
                timber.log.Timber.Tree forest3 = timber.log.Timber.asTree();
                Object data = resource.getData();
                forest3.d("Success " + data);
            } else if (ordinal == 1) {
                timber.log.Timber.Tree forest4 = timber.log.Timber.asTree();
                forest4.d("failed " + resource.getMessage());
            } else if (ordinal == 2) {
                // The flag is cleared here as well as in ordinal 8, so it stays false after this
                // result.
                usernameAndPasswordFragment.getViewModel().setUsernameAvailable(false);
                timber.log.Timber.Tree forest2 = timber.log.Timber.asTree();
                forest2.d("Error ===> " + resource.getErrorCode());
                View v = usernameAndPasswordFragment.getView();
                InputFieldWithLoader inputFieldWithLoader = v == null ? null :
                        (InputFieldWithLoader) v.findViewById(R.id.usernameView);
                if (inputFieldWithLoader != null) {
                    inputFieldWithLoader.setErrorText(usernameAndPasswordFragment.requireContext().getString(R.string.username_error));
                }
                View v2 = usernameAndPasswordFragment.getView();
                InputFieldWithLoader inputFieldWithLoader1 = v2 == null ? null :
                        (InputFieldWithLoader) v2.findViewById(R.id.usernameView);
                if (inputFieldWithLoader1 != null) {
                    inputFieldWithLoader1.setProgress(false);
                }
            } else if (ordinal == 8) {
                // Clearing the flag while this status is active stops a true left by an earlier
                // check from staying in place.
                usernameAndPasswordFragment.getViewModel().setUsernameAvailable(false);
                View v4 = usernameAndPasswordFragment.getView();
                InputFieldWithLoader inputFieldWithLoader = v4 == null ? null :
                        (InputFieldWithLoader) v4.findViewById(R.id.usernameView);
                if (inputFieldWithLoader != null) {
                    // Ordinals 0 and 2 turn this loader off again.
                    inputFieldWithLoader.setProgress(true);
                }
                timber.log.Timber.Tree forest5 = timber.log.Timber.asTree();
                forest5.d("Loading");
            }
        }
    }
}
