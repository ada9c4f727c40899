/*
 * On a click, reads the full name from the sign-up view model and starts a FullNameResource
 * request on that view model's repository. FullNameResultObserver reacts to the outcome.
 */
package app.accountsettings.handlers;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.data.repository.AppRepository;
import app.data.repository.FullNameResource;
import app.signup.SignUpViewModel;

import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.views.accountsettings.ChangeFullNameFragment;

public final class FullNameSubmitListener implements View.OnClickListener {
	public final ChangeFullNameFragment fragment;

	@Override
	public final void onClick(View view) {
		SignUpViewModel signUpViewModel = fragment.getViewModel();
		String fullName;
		// A name that was never set is sent as an empty string rather than null.
		if (signUpViewModel.fullName.getValue() == null) {
			fullName = "";
		} else {
			fullName = signUpViewModel.fullName.getValue();
		}
		AppRepository repository = signUpViewModel.userSignUpRepository;
		// This LiveData is handed to FullNameResource; the listener never reads it itself.
		MutableLiveData<BaseResponse> result = new MutableLiveData<>();
		AppExecutors appExecutors = repository.appExecutors;
		// Observed on the fragment's view lifecycle. Each click starts another request with its own
		// observer, so repeated taps send repeated requests.
		new FullNameResource(repository, result, fullName, appExecutors).asLiveData()
				.observe(fragment.getViewLifecycleOwner(), new FullNameResultObserver(fragment));
	}

	public FullNameSubmitListener(ChangeFullNameFragment fragment) {
		this.fragment = fragment;
	}
}
