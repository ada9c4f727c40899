/*
 * Holds what UserProfileResource uses: the network service for profile requests, the executors for
 * posting results to the main thread, userProfileData as the LiveData it exposes, and the
 * inherited database, which is read when the own profile's id must be looked up. Null constructor
 * arguments throw.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import app.ui.DatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.UserProfile;

public final class UserProfileRepository extends DatabaseHolder {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final MutableLiveData<UserProfile> userProfileData;

    public UserProfileRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        api = networkService;
        this.appExecutors = appExecutors;
        userProfileData = new MutableLiveData<>();
    }
}
