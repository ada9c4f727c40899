/*
 * Updates the username field's spinner, error and completed state and the change button from each
 * Resource it receives, without dialogs. Ordinal 0 stops the spinner, marks the field completed,
 * clears its error and enables the button. Ordinal 2 shows the username error and stops the
 * spinner, while 8 disables the button and starts the spinner. Any other ordinal, and a null
 * resource, change nothing.
 */
package app.accountsettings.handlers;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.accountsettings.ChangeUsernameFragment;
import timber.log.Timber;

public final class UsernameStateObserver implements Observer {
    public final ChangeUsernameFragment fragment;

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        if (resource != null) {
            // branches follow the Status ordinals
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 2) {
                    // The button stays disabled until an ordinal 0 state re-enables it; the error
                    // branch leaves it disabled.
                    if (ordinal == 8) {
                        View root = fragment.getView();
                        ((Button) (root == null ? null : root.findViewById(R.id.usernameChangeButton)))
                                .setEnabled(false);
                        View root2 = fragment.getView();
                        ((InputFieldWithLoader) (root2 == null ? null : root2.findViewById(R.id.usernameView)))
                                .setProgress(true);
                        Timber.d("Loading");
                    }
                } else {
                    Timber.d("Error ===> " + resource);
                    // The views are cast and used without null checks, so the fragment's view must
                    // exist in every branch that touches them.
                    View root = fragment.getView();
                    ((InputFieldWithLoader) (root == null ? null : root.findViewById(R.id.usernameView)))
                            .setErrorText(fragment.requireContext().getString(R.string.username_error));
                    View root2 = fragment.getView();
                    ((InputFieldWithLoader) (root2 == null ? null : root2.findViewById(R.id.usernameView)))
                            .setProgress(false);
                    Timber.d("failed " + resource.getMessage());
                }
            } else {
                // The spinner is stopped before the field is marked completed and its error
                // cleared.
                View root = fragment.getView();
                ((InputFieldWithLoader) (root == null ? null : root.findViewById(R.id.usernameView)))
                        .setProgress(false);
                View root2 = fragment.getView();
                ((InputFieldWithLoader) (root2 == null ? null : root2.findViewById(R.id.usernameView)))
                        .setCompleted(true);
                View root3 = fragment.getView();
                ((InputFieldWithLoader) (root3 == null ? null : root3.findViewById(R.id.usernameView))).clearError();
                View root4 = fragment.getView();
                ((Button) (root4 == null ? null : root4.findViewById(R.id.usernameChangeButton))).setEnabled(true);
                Timber.d("Success " + resource.getData());
            }
        }
    }

    public UsernameStateObserver(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }
}
