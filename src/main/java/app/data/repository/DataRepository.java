package app.data.repository;

import org.jetbrains.annotations.NotNull;

import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import p.k.b.g_2;
import me.evtelor.app.data.network.NetworkService;

/**
 * Holds only the network service; the database field comes from DatabaseHolder.
 */
public final class DataRepository extends DatabaseHolder {
    public final NetworkService api;

    public DataRepository(@NotNull SettingsPrefs sharedPref, @NotNull NetworkService networkHelper) {
        g_2.e(sharedPref, "sharedPref");
        g_2.e(networkHelper, "networkHelper");
        this.api = networkHelper;
    }
}
