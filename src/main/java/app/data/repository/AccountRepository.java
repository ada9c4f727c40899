package app.data.repository;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import p.k.b.g_2;
import me.evtelor.app.data.network.NetworkService;

/**
 * It has no result holder of its own; account resources take the caller's MutableLiveData and
 * report into it.
 */
public final class AccountRepository extends DatabaseHolder {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final SettingsPrefs sharedPref;

    public AccountRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors, @NotNull SettingsPrefs sharedPref) {
        g_2.e(networkService, "networkService");
        g_2.e(appExecutors, "appExecutors");
        g_2.e(sharedPref, "sharedPref");
        api = networkService;
        this.appExecutors = appExecutors;
        this.sharedPref = sharedPref;
    }
}
