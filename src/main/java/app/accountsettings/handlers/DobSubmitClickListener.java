/*
 * Click handler for the date-of-birth submit button. It reads the server-formatted date from the
 * shared SignUpViewModel and starts a DateOfBirthResource request through the view model's
 * repository. Every state of that request is handed to DobUpdateObserver.
 */
package app.accountsettings.handlers;

import android.view.View;

import java.util.Objects;

import app.core.AppExecutors;
import app.data.repository.AppRepository;
import app.data.repository.DateOfBirthResource;
import app.signup.SignUpViewModel;

import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

public final class DobSubmitClickListener implements View.OnClickListener {
    public final ChangeDOBFragment fragment;

    public DobSubmitClickListener(ChangeDOBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChangeDOBFragment changeDOBFragment = this.fragment;
        SignUpViewModel viewModel = changeDOBFragment.getSignUpViewModel();
        AppRepository appRepository = viewModel.userSignUpRepository;
        // Throws NullPointerException when no server-formatted date has been set, so in that case
        // the click sends nothing.
        String value = Objects.requireNonNull(viewModel.formattedServerDate.getValue());
        // A fresh result holder is made per click, so each click starts its own request and
        // registers its own observer.
        androidx.lifecycle.MutableLiveData<BaseResponse> result = new androidx.lifecycle.MutableLiveData<>();
        AppExecutors appExecutors = appRepository.appExecutors;
        // Observed with the fragment's view as lifecycle owner, so results arrive only while the
        // view exists.
        new DateOfBirthResource(appRepository, result, value, appExecutors).asLiveData()
                .observe(changeDOBFragment.getViewLifecycleOwner(), new DobUpdateObserver(changeDOBFragment));
    }
}
