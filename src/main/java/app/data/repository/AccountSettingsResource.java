/*
 * Fetches the account settings through getSettingsDetails and routes them into
 * SettingsRepository.settingsData. loadFromDb returns that LiveData. saveCallResult hands the
 * parsed AccountSettings to an AccountSettingsTask on the repository's mainThread executor.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.AccountSettings;
import unnamed.NetworkBoundResource;

/**
 * Given a settings response, set it to liveData.
 */
public final class AccountSettingsResource extends NetworkBoundResource {
    public final SettingsRepository repository;

    public AccountSettingsResource(SettingsRepository repository, AppExecutors appExecutors) {

        super(appExecutors);
        this.repository = repository;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // Fetches when data or fetchDate is null. getDataFetchDate gives null, so a date taken
        // from it always leads to the network call.
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<AccountSettings> loadFromDb() {
        return repository.settingsData;
    }

    @Override
    public void saveCallResult(Object item) {
        // The cast throws ClassCastException if the item is not an AccountSettings.
        AccountSettings settings = (AccountSettings) item;
        repository.appExecutors.mainThread.execute(new AccountSettingsTask(repository, settings));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<AccountSettings>>
    createCall() {
        return repository.networkService.getSettingsDetails();
    }
}
