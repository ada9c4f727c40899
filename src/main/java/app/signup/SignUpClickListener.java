/*
 * Turns a tap on the sign-up button into an account-creation request. It reads the form values
 * held by the fragment's SignUpViewModel and packs them into a UserBasicDetails. It then starts a
 * CreateUserResource on the view model's repository and executors, and a SignUpStatusObserver
 * reacts to each status that the returned LiveData emits.
 */
package app.signup;

import android.view.View;

import app.core.AppExecutors;
import app.data.repository.AppRepository;
import app.data.repository.CreateUserResource;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.data.network.model.UserBasicDetails;
import me.evtelor.app.views.signup.UsernameAndPasswordFragment;

public final class SignUpClickListener implements View.OnClickListener {
    public final UsernameAndPasswordFragment fragment;

    public SignUpClickListener(UsernameAndPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UsernameAndPasswordFragment fragment = this.fragment;
        int defaultId = UsernameAndPasswordFragment.DEFAULT_ID;
        Intrinsics.checkParameterIsNotNull(fragment, "this$0");
        SignUpViewModel viewModel = fragment.getViewModel();
        CharSequence value;
        // Username, password, server-format birth date and full name must already be set, or
        // requireNonNull throws; email and phone may be null. The ISO code is sent only with a
        // non-empty phone number: for a null or "" phone the ternary yields 1, so "" is sent in
        // its place.
        UserBasicDetails details;
        // The referral code is only sent when a phone number was entered
        details = new UserBasicDetails((String) java.util.Objects.requireNonNull(viewModel.username.getValue()), (String) java.util.Objects.requireNonNull(viewModel.password.getValue()), (String) java.util.Objects.requireNonNull(viewModel.formattedServerDate.getValue()), (String) java.util.Objects.requireNonNull(viewModel.fullName.getValue()), viewModel.email.getValue(), viewModel.phoneNumber.getValue(), ((value = viewModel.phoneNumber.getValue()) != null && value.length() != 0 ? 0 : 1) != 0 ? "" : viewModel.isoCode.getValue());
        AppRepository repository = viewModel.userSignUpRepository;
        Objects.requireNonNull(repository);
        Intrinsics.checkParameterIsNotNull(details, "user");
        AppExecutors appExecutors = repository.appExecutors;
        // Each click creates a new resource and observer. The observer is tied to the fragment's
        // view lifecycle, so observation ends when that view is destroyed.
        new CreateUserResource(repository, details, appExecutors).asLiveData().observe(fragment.getViewLifecycleOwner(), new SignUpStatusObserver(fragment));
    }
}
