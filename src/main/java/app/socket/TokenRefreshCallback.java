/*
 * Retrofit callback for a token refresh request. A successful response stores the body's auth
 * details through UserDetailsRepository and posts reconnectTask unless one is already pending; a
 * failed call is only logged. Every response, successful or not, then queues CloseDbIfOpenRunnable
 * on diskIO, which onFailure never does.
 */
package app.socket;

import io.realm.Realm;
import app.ble.scan.ViewUtils;
import app.chat.store.UserDetailsRepository;


import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.service.SocketService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenRefreshCallback implements Callback<UserLoginResponse> {
    public final SocketService service;

    public TokenRefreshCallback(SocketService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<UserLoginResponse> call, Throwable t) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("Refresh Failed");
    }

    @Override
    public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag(service.logTag);
        logger.d("Refresh Finished");
        // Responses outside the 200 to 299 range skip storing and reconnecting.
        if (response.isSuccessful()) {
            timber.log.Timber.tag(service.logTag);
            logger.d("Refresh Success");
            Realm db = Realm.getDefaultInstance();
            UserDetailsRepository userDetails = ViewUtils.getUserDetailsRepository(db);
            UserLoginResponse body = response.body();
            // A null body still triggers a save, with null auth details.
            userDetails.saveUserAuthDetails(body == null ? null : body.getUserAuthDetails());
            // The instance from Realm.getDefaultInstance() is closed as soon as the details are stored.
            db.close();
            if (!service.handler.hasCallbacks(service.reconnectTask)) {
                // Posted without a delay, unlike the one-second delay SocketListener uses after
                // failures.
                service.handler.post(service.reconnectTask);
            }
        }
        SocketService.getAppExecutors(service).diskIO.execute(new CloseDbIfOpenRunnable(service));
    }
}
