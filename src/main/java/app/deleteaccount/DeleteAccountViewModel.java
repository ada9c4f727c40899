package app.deleteaccount;

import app.data.repository.AccountRepository;
import app.data.repository.ResultRepository;

import androidx.lifecycle.ViewModel;

import app.data.realm.y;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds both repositories and the instance shared with helpRepository.
 */
public final class DeleteAccountViewModel extends ViewModel {
    public final AccountRepository helpRepository;

    public final ResultRepository feedbackRepository;

    public y disposable;

    @Override
    public void onCleared() {
        // Closes the instance opened in the constructor; helpRepository holds that same instance
        // and must not use it afterwards.
        this.disposable.close();
    }

    public DeleteAccountViewModel(AccountRepository helpRepository, ResultRepository feedbackRepository) {
        super();
        Intrinsics.checkNotNullParameter(helpRepository, "helpRepository");
        Intrinsics.checkNotNullParameter(feedbackRepository, "feedbackRepository");
        this.helpRepository = helpRepository;
        this.feedbackRepository = feedbackRepository;
        y realm = y.j0();
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
        this.disposable = realm;
        // The repository gets the same instance that onCleared() closes.
        this.helpRepository.setDatabase(this.disposable);
    }
}
