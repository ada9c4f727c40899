/*
 * View model for the help screen. It opens the default Realm on construction and hands it to the
 * account repository, and onCleared closes it when the view model is discarded.
 */
package app.views.help;

import androidx.lifecycle.ViewModel;

import app.data.repository.AccountRepository;

import io.realm.Realm;

public final class HelpViewModel extends ViewModel {
    public final AccountRepository repository;
    public Realm stream;

    public HelpViewModel(AccountRepository helpRepository) {
        this.repository = helpRepository;
        Realm realm = Realm.getDefaultInstance();
        this.stream = realm;
        helpRepository.setDatabase(realm);
    }

    @Override
    public void onCleared() {
        this.stream.close();
    }
}
