/*
 * Registers the FCM client token with the server, but only when a stored user access token exists.
 * The BaseResponse is published into TokenRepository's tokenData via an ItemPoster on the
 * main-thread executor. loadFromDb returns tokenData, and shouldFetch returns true whenever the
 * null date from getDataFetchDate is passed.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import app.ble.scan.ViewUtils;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.UserAuthDetails;
import timber.log.Timber;
import unnamed.NetworkBoundResource;

public final class FcmTokenRegistrationResource
extends NetworkBoundResource {
    public final String fcmToken;
    public final TokenRepository repository;

    public FcmTokenRegistrationResource(TokenRepository tokenRepository, String string2, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = tokenRepository;
        this.fcmToken = string2;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        Realm database = this.repository.database;
        // Stays null if the database is null, if no auth details are stored, or if the stored
        // access token is null; each of these leads to the skip branch.
        String accessToken = null;
        if (database != null) {
            UserAuthDetails userAuthDetails = ViewUtils.getUserDetailsRepository(database).getUserAuthDetails();
            if (userAuthDetails != null) {
                accessToken = userAuthDetails.getEvtelorAccessToken();
            }
        }
        // without a logged-in user the call is skipped
        if (accessToken == null) {
            Timber.d("token not available");
            // This LiveData is never given a value here, so an observer of it receives nothing
            // from this code.
            return new MutableLiveData<>();
        }
        // The token sent is the one passed to the constructor; the access token read above serves
        // only as a presence check.
        return this.repository.networkService.registerFCMClientToken(this.fcmToken);
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return this.repository.tokenData;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void saveCallResult(Object object) {
        BaseResponse baseResponse = (BaseResponse)object;
        object = this.repository.appExecutors.mainThread;
        ((Executor)object).execute(new ItemPoster(this.repository, baseResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
