/*
 * Holds the network service, the executors and the account settings LiveData that
 * AccountSettingsResource loads from and updates through AccountSettingsTask.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.AccountSettings;

/**
 * Repository class for access account settings.
 */
public final class SettingsRepository {
    /**
     * Not final; AccountSettingsResource reads it each time it posts a result.
     */
    public AppExecutors appExecutors;
    public final NetworkService networkService;
    /**
     * Created once here, so every settings fetch through this repository feeds the same LiveData.
     */
    public final MutableLiveData<AccountSettings> settingsData;

    public SettingsRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        settingsData = new MutableLiveData<>();
    }
}
