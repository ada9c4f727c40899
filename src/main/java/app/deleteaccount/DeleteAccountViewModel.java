/*
 * Holds the account and feedback repositories for the delete account screen. The constructor opens
 * the default Realm instance and hands it to the account repository. onCleared() closes that
 * instance when the view model is discarded.
 */
package app.deleteaccount;

import io.realm.Realm;
import app.data.repository.AccountRepository;
import app.data.repository.ResultRepository;

import androidx.lifecycle.ViewModel;


import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountViewModel extends ViewModel {
    public final AccountRepository helpRepository;

    public final ResultRepository feedbackRepository;

    public Realm disposable;

    @Override
    public void onCleared() {
        // After this close, the account repository still refers to a closed Realm, so it must not
        // be used once the view model is cleared.
        this.disposable.close();
    }

    public DeleteAccountViewModel(AccountRepository helpRepository, ResultRepository feedbackRepository) {
        super();
        Intrinsics.checkNotNullParameter(helpRepository, "helpRepository");
        Intrinsics.checkNotNullParameter(feedbackRepository, "feedbackRepository");
        this.helpRepository = helpRepository;
        this.feedbackRepository = feedbackRepository;
        Realm realm = Realm.getDefaultInstance();
        // Kotlin's check throws if getDefaultInstance() returned null, before the field is
        // assigned.
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
        this.disposable = realm;
        // The repository gets the same instance that onCleared() closes.
        this.helpRepository.setDatabase(this.disposable);
    }
}
