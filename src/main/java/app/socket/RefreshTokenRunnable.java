/*
 * Renews the auth token over the network while the socket service's local Realm is open. It reads
 * the refresh token from the stored auth details in the DataRepository's database. When the token
 * is non-empty, it calls authenticateWithRefreshToken and enqueues the call with a
 * TokenRefreshCallback, which receives the response asynchronously.
 */
package app.socket;

import io.realm.BaseRealm;
import io.realm.Realm;
import app.data.repository.DataRepository;
import app.ble.scan.ViewUtils;


import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;
import me.evtelor.app.service.SocketService;

public final class RefreshTokenRunnable implements Runnable {
    public final SocketService socketService;

    @Override
    public final void run() {
        SocketService socketService = this.socketService;
        timber.log.Timber.Tree tree = timber.log.Timber.asTree();
        timber.log.Timber.tag(socketService.logTag);
        BaseRealm localDB = socketService.localDB;
        retrofit2.Call<UserLoginResponse> call = null;
        tree.d("localDB isClosed " + localDB.isClosed());
        BaseRealm currentDB = socketService.localDB;
        // A closed local database ends the run with nothing sent.
        if (!currentDB.isClosed()) {
            // The cast throws ClassCastException if the live value is not a DataRepository. A null
            // value throws NullPointerException on the next line.
            DataRepository repository = (DataRepository) socketService.dataRepository.getValue();
            Realm database = repository.database;
            UserAuthDetails details;
            String refreshToken;
            // A missing database or missing stored details leave refreshToken null. Like an empty
            // string, that skips the request.
            if (database != null && (details = ViewUtils.userDetailsRepositoryOf(database).getUserAuthDetails()) != null) {
                refreshToken = details.getEvtelorRefreshToken();
            } else {
                refreshToken = null;
            }
            tree.d("Refresh API call");
            if (refreshToken != null && refreshToken.length() != 0) {
                tree.d("Refresh Token is available");
                call = repository.api.authenticateWithRefreshToken(refreshToken, true);
            }
            if (call != null) {
                call.enqueue(new TokenRefreshCallback(socketService));
            }
        }
    }

    public RefreshTokenRunnable(SocketService socketService) {
        this.socketService = socketService;
    }
}
