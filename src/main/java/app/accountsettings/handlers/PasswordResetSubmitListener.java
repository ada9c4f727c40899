/*
 * On a click, reads the current and new passwords from the two fields, wraps them in a
 * ChangePassword and starts a ChangePasswordResource request on the view model's AuthRepository.
 * PasswordResetResultObserver handles each state the request emits.
 */
package app.accountsettings.handlers;

import android.view.View;

import app.core.AppExecutors;
import app.data.repository.AuthRepository;
import app.data.repository.ChangePasswordResource;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithoutTitle;
import me.evtelor.app.data.network.model.ChangePassword;
import me.evtelor.app.views.accountsettings.PasswordResetFragment;

public final class PasswordResetSubmitListener implements View.OnClickListener {
    public final PasswordResetFragment fragment;

    @Override
    public final void onClick(View view) {
        // Neither the view nor the field is null-checked before getContent. The fragment's view
        // must therefore exist and contain both password fields, or this throws
        // NullPointerException.
        View currentRoot = fragment.getView();
        String currentPassword = ((InputFieldWithoutTitle) (currentRoot == null ? null
                : currentRoot.findViewById(R.id.userCurrentPassword))).getContent();
        View newRoot = fragment.getView();
        String newPassword = ((InputFieldWithoutTitle) (newRoot == null ? null
                : newRoot.findViewById(R.id.userNewPassword))).getContent();
        // The two values are passed in the order current, new.
        ChangePassword passwordData = new ChangePassword(currentPassword, newPassword);
        AccountSettingsViewModel viewModel = fragment.getViewModel();
        // This is the repository that was given the view model's Realm in its constructor.
        AuthRepository repository = viewModel.changePasswordRepository;
        AppExecutors appExecutors = repository.appExecutors;
        // Observed on the fragment's view lifecycle. Each click starts another request with its own
        // observer, so repeated taps send repeated changes.
        new ChangePasswordResource(repository, passwordData, appExecutors).asLiveData()
                .observe(fragment.getViewLifecycleOwner(), new PasswordResetResultObserver(fragment));
    }

    public PasswordResetSubmitListener(PasswordResetFragment fragment) {
        this.fragment = fragment;
    }
}
