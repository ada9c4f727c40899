/*
 * Holds the shared discoveryData LiveData plus the network service, executors and settings
 * preferences that the three discovery resources read. The session field is not assigned in the
 * constructor, so it starts as null.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.Discovery;

public final class DiscoveryRepository {
    public AppExecutors appExecutors;
    public Realm session;
    public final MutableLiveData<Discovery> discoveryData;
    public final NetworkService networkService;
    public final SettingsPrefs sharedPref;

    public DiscoveryRepository(NetworkService networkService, AppExecutors appExecutors, SettingsPrefs settingsPrefs) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.sharedPref = settingsPrefs;
        this.discoveryData = new MutableLiveData<>();
    }
}
