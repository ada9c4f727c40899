/*
 * Checks login credentials with the server on every use and stores the result through a
 * LoginSaveRunnable run on the main-thread executor. loadFromDb wraps the auth details currently
 * held in Realm, or null when there is no database, in a new MutableLiveData. A failed fetch with
 * code 409 is turned into a CONFLICT error carrying the access token from the error body; any
 * other code is handled by the base class.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import com.google.gson.Gson;
import timber.log.Timber;

import app.ble.scan.ViewUtils;
import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.User;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.enum_.Status;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

/**
 * Custom NetworkBoundResource class for this repo
 */
public final class LoginResource extends NetworkBoundResource {
    public final LoginRepository loginRepository;
    public final User user;

    public LoginResource(LoginRepository loginRepository, User user, AppExecutors executors){
        super(executors);
        this.loginRepository = loginRepository;
        this.user = user;
    }

    @NotNull
    @Override
    public LiveData<UserAuthDetails> loadFromDb() {
        Realm localRealm = loginRepository.database;
        // Each call builds a new MutableLiveData around the value read at that moment.
        return new MutableLiveData<>(localRealm == null ? null : ViewUtils.authDao(localRealm).getUserAuthDetails());
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<UserLoginResponse>> createCall() {
        return loginRepository.networkService.validateUserLoginCredentials(this.user);
    }

    @Override
    public void onFetchFailed(@NotNull String v, int errorCode) {
        Intrinsics.checkNotNullParameter(v, "v");
        Timber.d("errorCode " + errorCode);
        // 409: login conflict, the access token from the body is handed on as the error message
        if (errorCode == 409) {
            // The error body is parsed as a UserLoginResponse. If it has no auth details,
            // String.valueOf yields the text "null" as the message.
            UserLoginResponse response = new Gson().fromJson(v, UserLoginResponse.class);
            Resource.Companion companion = Resource.Companion;
            UserAuthDetails authDetails = response.getUserAuthDetails();
            // super.onFetchFailed is skipped for 409; the observer gets status CONFLICT, no data,
            // and the code itself.
            this.setValue(companion.error(null,
                    String.valueOf(authDetails == null ? null : authDetails.getEvtelorAccessToken()), errorCode,
                    Status.CONFLICT));
            Timber.d("conflict in login callbacks");
        } else {
            super.onFetchFailed(v, errorCode);
            Timber.d("load default methods");
        }
    }

    @Override
    public void saveCallResult(Object o) {
        UserLoginResponse item = (UserLoginResponse) o;
        Intrinsics.checkNotNullParameter(item, "item");
        this.loginRepository.appExecutors.mainThread.execute(new LoginSaveRunnable(item, loginRepository));
    }

    @Override
    public boolean shouldFetch(@Nullable LiveData data, @Nullable Date dateFetched) {
        // Always true, so a stored session never stands in for a fresh credential check.
        return true;
    }

    @Nullable
    @Override
    public Date getDataFetchDate(@Nullable LiveData data) {
        return null;
    }

}
