/*
 * Runs when deactivation is confirmed. It dismisses the dialog and builds a
 * DeactivateAccountResource from the help view model's repository, a fresh MutableLiveData and the
 * repository's executors. It observes the resulting live data with HelpStatusObserver, bound to
 * the activity's lifecycle.
 */
package app.views.help;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.data.repository.AccountRepository;
import app.data.repository.DeactivateAccountResource;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import java.util.Objects;

import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.views.help.HelpActivity;

public final class DeactivateConfirmListener implements ButtonClickListener {
    public final HelpActivity activity;

    public DeactivateConfirmListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        HelpActivity activity = this.activity;
        // The dialog argument is dereferenced without a null check, so it must not be null.
        twoButtonDialog.dialog.dismiss();
        AccountRepository repository = activity.getViewModel().repository;
        // A null repository throws here, before any request is built.
        Objects.requireNonNull(repository);
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        AppExecutors appExecutors = repository.appExecutors;
        new DeactivateAccountResource(repository, liveData, appExecutors).asLiveData().observe(activity, new HelpStatusObserver(activity));
    }
}
