/*
 * Bundles a network service, executors and one account-settings LiveData.
 * ProfileVerificationResource reads all three, and ReAuthCallback reads the database field this
 * class inherits from DatabaseHolder.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.ui.DatabaseHolder;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.AccountSettings;

public final class AccountSettingsRepository
extends DatabaseHolder {
    public AppExecutors appExecutors;
    public final MutableLiveData<AccountSettings> accountSettingsData;
    public final NetworkService networkService;

    public AccountSettingsRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        // Created empty, so observers see no value until one is set.
        this.accountSettingsData = new MutableLiveData<>();
    }
}
