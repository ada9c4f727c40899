/*
 * On a click, takes the username field's text, lower-cases it and starts a UsernameUpdateResource
 * request on the view model's UserRepository. The same lower-cased name goes to
 * UsernameResultObserver for its success message.
 */
package app.accountsettings.handlers;

import android.view.View;

import app.core.AppExecutors;
import app.data.repository.UserRepository;
import app.data.repository.UsernameUpdateResource;

import java.util.Locale;

import me.evtelor.app.R;
import me.evtelor.app.customview.InputFieldWithLoader;
import me.evtelor.app.views.accountsettings.ChangeUsernameFragment;

public final class UsernameSubmitListener implements View.OnClickListener {
    public final ChangeUsernameFragment fragment;

    @Override
    public final void onClick(View view) {
        View root = fragment.getView();
        // Locale.ROOT makes the lower-casing independent of the device locale, so Abc always
        // becomes abc. The field is not null-checked, so the fragment's view must exist.
        String username = String.valueOf(((InputFieldWithLoader) (root == null ? null : root.findViewById(R.id.usernameView)))
                .getTextField().getText()).toLowerCase(Locale.ROOT);
        AccountSettingsViewModel viewModel = fragment.getViewModel();
        UserRepository repository = viewModel.usernameRepository;
        AppExecutors appExecutors = repository.appExecutors;
        // Observed on the fragment's view lifecycle. Each click adds another request and observer, so
        // repeated taps send repeated updates.
        new UsernameUpdateResource(repository, username, appExecutors).asLiveData()
                .observe(fragment.getViewLifecycleOwner(), new UsernameResultObserver(fragment, username));
    }

    public UsernameSubmitListener(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }
}
