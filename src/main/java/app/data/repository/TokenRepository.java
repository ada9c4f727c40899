/*
 * Holds the token LiveData read by FcmTokenRegistrationResource together with network, executor
 * and settings dependencies, and records notification preference flags. persistFlag writes true
 * under one of two SettingsPrefs keys, then posts that state through SettingsPrefs.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

public final class TokenRepository
extends DatabaseHolder {
    public AppExecutors appExecutors;
    public final MutableLiveData<BaseResponse> tokenData;
    public final NetworkService networkService;
    public final SettingsPrefs sharedPref;

    public TokenRepository(NetworkService networkService, AppExecutors appExecutors, SettingsPrefs settingsPrefs) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.sharedPref = settingsPrefs;
        this.tokenData = new MutableLiveData<>();
    }

    public final void persistFlag(boolean bl) {
        SettingsPrefs settingsPrefs = this.sharedPref;
        // True selects messageNotificationKey and false selects generalNotificationKey; both
        // branches store true, so the argument chooses the key, not the value.
        if (bl) {
            // apply updates memory at once and writes to disk asynchronously, so
            // postPermissionState can run before the disk write finishes.
            settingsPrefs.prefs.edit().putBoolean(settingsPrefs.messageNotificationKey, true).apply();
            settingsPrefs.postPermissionState(settingsPrefs.messageNotificationKey, true);
        } else {
            settingsPrefs.prefs.edit().putBoolean(settingsPrefs.generalNotificationKey, true).apply();
            settingsPrefs.postPermissionState(settingsPrefs.generalNotificationKey, true);
        }
    }
}
