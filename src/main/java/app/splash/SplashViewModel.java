package app.splash;

import app.data.prefs.SettingsPrefs;

import app.data.repository.DataRepository;

import j.r.w_2;

import app.data.realm.y;

import p.k.b.Intrinsics;

public final class SplashViewModel extends w_2 {
    public y client;
    public final DataRepository splashRepository;
    public final SettingsPrefs sharedPref;

    public SplashViewModel(DataRepository splashRepository, SettingsPrefs sharedPref) {
        Intrinsics.e(splashRepository, "splashRepository");
        Intrinsics.e(sharedPref, "sharedPref");
        this.splashRepository = splashRepository;
        this.sharedPref = sharedPref;
        // The constructor opens this instance itself, so this view model owns it and must close
        // it.
        y defaultInstance = y.j0();
        Intrinsics.d(defaultInstance, "getDefaultInstance()");
        client = defaultInstance;
        // The repository works on this same instance, which a() later closes.
        splashRepository.setRealm(defaultInstance);
    }

    public final String getToken() {
        return this.sharedPref.getUserState();
    }

    @Override // j.r.w_2
    public void a() {
        this.client.close();
    }
}
