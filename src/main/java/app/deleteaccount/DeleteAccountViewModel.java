package app.deleteaccount;

import io.realm.Realm;
import app.data.repository.AccountRepository;
import app.data.repository.ResultRepository;

import j.r.w_2;


import p.k.b.g_2;

/**
 * Holds both repositories and the instance shared with helpRepository.
 */
public final class DeleteAccountViewModel extends w_2 {
    public final AccountRepository helpRepository;

    public final ResultRepository feedbackRepository;

    public Realm disposable;

    @Override
    public void a() {
        // Closes the instance opened in the constructor; helpRepository holds that same instance
        // and must not use it afterwards.
        this.disposable.close();
    }

    public DeleteAccountViewModel(AccountRepository helpRepository, ResultRepository feedbackRepository) {
        super();
        g_2.e(helpRepository, "helpRepository");
        g_2.e(feedbackRepository, "feedbackRepository");
        this.helpRepository = helpRepository;
        this.feedbackRepository = feedbackRepository;
        Realm realm = Realm.getDefaultInstance();
        g_2.d(realm, "getDefaultInstance()");
        this.disposable = realm;
        // The repository gets the same instance that a() closes.
        this.helpRepository.setRealm(this.disposable);
    }
}
