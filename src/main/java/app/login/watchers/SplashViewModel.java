/*
 * Holds the login form state and the repositories that the login watchers reach through it. The
 * constructor opens the default Realm and hands that one instance to both repositories; it is
 * closed in onCleared. The email and password fields feed validateForm, which publishes a single
 * Boolean into formValid.
 */
package app.login.watchers;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ble.scan.ViewUtils;
import app.data.prefs.SettingsPrefs;
import app.data.repository.AuthRepository;
import app.data.repository.LoginRepository;

import io.realm.Realm;

public final class SplashViewModel extends ViewModel {
    public final AuthRepository accountSettingsRepository;
    public MutableLiveData<String> emailField;
    public MutableLiveData<Boolean> formValid;
    public final LoginRepository loginRepository;
    public MutableLiveData<String> passwordField;
    public final SettingsPrefs sharedPref;
    public Realm settingsProto;

    public SplashViewModel(LoginRepository loginRepository, AuthRepository authRepository, SettingsPrefs settingsPrefs) {
        this.loginRepository = loginRepository;
        this.accountSettingsRepository = authRepository;
        this.sharedPref = settingsPrefs;
        Realm defaultRealm = Realm.getDefaultInstance();
        this.settingsProto = defaultRealm;
        authRepository.setDatabase(defaultRealm);
        loginRepository.setDatabase(this.settingsProto);
        this.emailField = new MutableLiveData<>();
        this.passwordField = new MutableLiveData<>();
        // formValid starts as false rather than null, so observers get a definite value before any
        // validation runs.
        this.formValid = new MutableLiveData<>(Boolean.FALSE);
    }

    @Override
    public final void onCleared() {
        // Closing the Realm ends the instance both repositories were given, so they must not use
        // the database after the model is cleared.
        this.settingsProto.close();
    }

    public final void validateForm() {
        boolean valid = false;
        // Both fields must be non-empty, and TextUtils.isEmpty treats null as empty. The password
        // must also pass ViewUtils.isValidPassword; an empty email, for example, gives false
        // without checking the password.
        if (!TextUtils.isEmpty(this.emailField.getValue()) && !TextUtils.isEmpty(this.passwordField.getValue())) {
            String value = this.passwordField.getValue();
            if (ViewUtils.isValidPassword(value)) {
                valid = true;
            }
        }
        this.formValid.setValue(Boolean.valueOf(valid));
    }
}
