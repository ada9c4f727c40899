/*
 * ViewModel for the splash screen that opens the default Realm when constructed and hands that
 * same instance to the DataRepository. It exposes the stored user state from SettingsPrefs and
 * closes the Realm in onCleared(), so the repository must not touch the database after the
 * ViewModel is cleared.
 */
package app.splash;

import io.realm.Realm;
import app.data.prefs.SettingsPrefs;

import app.data.repository.DataRepository;

import androidx.lifecycle.ViewModel;


import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModel extends ViewModel {
    public Realm client;
    public final DataRepository splashRepository;
    public final SettingsPrefs sharedPref;

    public SplashViewModel(DataRepository splashRepository, SettingsPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(splashRepository, "splashRepository");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.splashRepository = splashRepository;
        this.sharedPref = sharedPref;
        Realm defaultInstance = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance()");
        client = defaultInstance;
        // The repository works on this same instance, which onCleared() later closes.
        splashRepository.setDatabase(defaultInstance);
    }

    /**
     * Returns SettingsPrefs.getUserState() as is; no token is read from anywhere else.
     */
    public final String getToken() {
        return this.sharedPref.getUserState();
    }

    @Override
    protected void onCleared() {
        this.client.close();
    }
}
