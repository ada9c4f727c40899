/*
 * Fetches the profile verification state as AccountSettings and places it into
 * AccountSettingsRepository's accountSettingsData through an AccountSettingsSetTask on the
 * main-thread executor. The request takes no arguments, so every instance issues the same call.
 * loadFromDb returns the same LiveData that the result is written into.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.AccountSettings;
import unnamed.NetworkBoundResource;

public final class ProfileVerificationResource
extends NetworkBoundResource {
    public final AccountSettingsRepository repository;

    public ProfileVerificationResource(AccountSettingsRepository accountSettingsRepository, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = accountSettingsRepository;
    }

    @Override
    public LiveData<ApiResponse<AccountSettings>> createCall() {
        return this.repository.networkService.getProfileVerification();
    }

    @Override
    public LiveData<AccountSettings> loadFromDb() {
        return this.repository.accountSettingsData;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void saveCallResult(Object object) {
        AccountSettings accountSettings = (AccountSettings)object;
        object = this.repository.appExecutors.mainThread;
        ((Executor)object).execute(new AccountSettingsSetTask(this.repository, accountSettings));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        // Because getDataFetchDate returns null, this is true for any LiveData passed alongside
        // that date.
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
