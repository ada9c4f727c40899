/*
 * Starts a logout request for the signed-in session. loadSessionResource reads the stored access
 * token from the local Realm and hands it, with the executors, to UserLogOutResource, then returns
 * that resource's LiveData for the caller to observe. The constructor throws on null arguments and
 * creates an empty baseResponse holder.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.ble.scan.ViewUtils;
import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.ui.DatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.UserAuthDetails;

public final class AuthRepository extends DatabaseHolder {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final SettingsPrefs sharedPref;
    public final MutableLiveData<BaseResponse> baseResponse;

    public AuthRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors, @NotNull SettingsPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        api = networkService;
        this.appExecutors = appExecutors;
        this.sharedPref = sharedPref;
        baseResponse = new MutableLiveData<>();
    }

    @NotNull
    public final LiveData<Resource<BaseResponse>> loadSessionResource() {
        // database comes from DatabaseHolder and may be null. In that case no lookup is made and
        // the token stays null, but the logout resource is still built and started, just without a
        // token.
        Realm localRealm = database;
        String token = null;
        UserAuthDetails userAuthDetails = localRealm == null ? null : ViewUtils.authDao(localRealm).getUserAuthDetails();
        if(userAuthDetails != null){
            token = userAuthDetails.getEvtelorAccessToken();
        }
        return new UserLogOutResource(this,token,appExecutors).asLiveData();
    }
}
