/*
 * Handles a re-login response from Retrofit. On a successful or 422 response, it stores the
 * returned auth details in Realm through the repository's database and posts true to loginResult;
 * on a request failure it only logs.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.MutableLiveData;

import app.chat.store.UserDetailsRepository;
import app.ble.scan.ViewUtils;
import me.evtelor.app.data.network.model.UserLoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class ReAuthCallback
implements Callback<UserLoginResponse> {
    public final MutableLiveData<Boolean> loginResult;
    public final AccountSettingsRepository repository;

    public ReAuthCallback(AccountSettingsRepository accountSettingsRepository, MutableLiveData<Boolean> mutableLiveData) {
        this.repository = accountSettingsRepository;
        this.loginResult = mutableLiveData;
    }

    @Override
    public void onFailure(Call<UserLoginResponse> call, Throwable throwable) {
        Timber.tag("ReAuth");
        Timber.d("Data Failed");
    }

    @Override
    public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
        // 422 is handled like a successful response
        if (!response.isSuccessful() && response.raw().code() != 422) return;
        Realm database = this.repository.database;
        // Without a database the save is skipped, but true is still posted below.
        if (database != null) {
            UserDetailsRepository userDetailsRepository = ViewUtils.getUserDetailsRepository(database);
            UserLoginResponse body = response.body();
            // A null body stores null auth details rather than skipping the save.
            userDetailsRepository.saveUserAuthDetails(body == null ? null : body.getUserAuthDetails());
        }
        Timber.tag("ReAuth");
        Timber.d("Data Updated");
        // postValue may be called from any thread, unlike setValue.
        this.loginResult.postValue(Boolean.TRUE);
    }
}
