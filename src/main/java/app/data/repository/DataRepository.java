/*
 * Holds the network service for data requests alongside the inherited database. The constructor
 * requires a non-null sharedPref and network service but keeps only the latter.
 */
package app.data.repository;

import org.jetbrains.annotations.NotNull;

import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;

public final class DataRepository extends DatabaseHolder {
    public final NetworkService api;

    public DataRepository(@NotNull SettingsPrefs sharedPref, @NotNull NetworkService networkHelper) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        this.api = networkHelper;
    }
}
