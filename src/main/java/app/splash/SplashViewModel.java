package app.splash;

import app.data.prefs.SettingsPrefs;

import app.data.repository.DataRepository;

import androidx.lifecycle.ViewModel;

import app.data.realm.y;

import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModel extends ViewModel {
    public y client;
    public final DataRepository splashRepository;
    public final SettingsPrefs sharedPref;

    public SplashViewModel(DataRepository splashRepository, SettingsPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(splashRepository, "splashRepository");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.splashRepository = splashRepository;
        this.sharedPref = sharedPref;
        // The constructor opens this instance itself, so this view model owns it and must close
        // it.
        y defaultInstance = y.j0();
        Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance()");
        client = defaultInstance;
        // The repository works on this same instance, which onCleared() later closes.
        splashRepository.setRealm(defaultInstance);
    }

    public final String getToken() {
        return this.sharedPref.getUserState();
    }

    @Override
    protected void onCleared() {
        this.client.close();
    }
}
