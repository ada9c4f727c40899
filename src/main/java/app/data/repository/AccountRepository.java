/*
 * Holds the dependencies that the account deactivation and deletion resources and their logout
 * tasks use: network calls go through api, results are posted with appExecutors.mainThread, and
 * sharedPref plus the inherited database are cleared on logout. The constructor throws on any null
 * argument.
 */
package app.data.repository;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;

public final class AccountRepository extends DatabaseHolder {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final SettingsPrefs sharedPref;

    public AccountRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors, @NotNull SettingsPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        api = networkService;
        this.appExecutors = appExecutors;
        this.sharedPref = sharedPref;
    }
}
