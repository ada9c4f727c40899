/*
 * Holds the network service, the executors and the settings prefs used by repository code, on top
 * of what DatabaseHolder provides. All three are null-checked at construction. Only appExecutors
 * is not final and can be replaced.
 */
package app.data.repository;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import me.evtelor.app.data.network.NetworkService;
import kotlin.jvm.internal.Intrinsics;

public final class AppRepository extends DatabaseHolder {

    public final NetworkService networkService;

    public AppExecutors appExecutors;

    public final SettingsPrefs sharedPref;

    public AppRepository(NetworkService networkService, AppExecutors appExecutors, SettingsPrefs settingsPrefs) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(settingsPrefs, "sharedPref");
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.sharedPref = settingsPrefs;
    }
}
