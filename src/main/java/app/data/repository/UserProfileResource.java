/*
 * Fetches a user profile of a given type on every use and posts the result to a UserProfileTask on
 * the main-thread executor; loadFromDb returns the repository's userProfileData. createCall turns
 * the numeric id into the string the service takes. For the own-profile case, it looks up the id
 * in the stored auth details instead.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import app.ble.scan.ViewUtils;
import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfile;
import me.evtelor.app.data.network.model.UserProfileDetails;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

/**
 * Custom NetworkBoundResource class for this repo
 */
public final class UserProfileResource extends NetworkBoundResource {
    public final UserProfileRepository repository;
    public final long userId;
    public final int profileType;

    public UserProfileResource(UserProfileRepository repository, long userId, int profileType, AppExecutors executors) {
        super(executors);
        this.repository = repository;
        this.userId = userId;
        this.profileType = profileType;
    }

    @NotNull
    @Override
    public LiveData<UserProfile> loadFromDb() {
        return repository.userProfileData;
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<UserProfile>> createCall() {
        NetworkService networkService = repository.api;
        // Any other id is sent as its decimal text; for example, 42 becomes "42".
        String tempId = String.valueOf(userId);
        // -1 stands for the signed-in user's own profile
        if(userId == -1){
            Realm localRealm = repository.database;
            Long userUID = null;
            // Realm, the auth details and the profile may each be missing. userUID then stays
            // null, and String.valueOf turns it into the text "null", which is sent as the id.
            UserAuthDetails userAuthDetails = localRealm == null ? null : ViewUtils.authDao(localRealm).getUserAuthDetails();
            if(userAuthDetails != null){
              UserProfileDetails profileDetails = userAuthDetails.getProfile();
              if(profileDetails != null){
                  userUID = profileDetails.getUserUID();
              }
            }
            tempId = String.valueOf(userUID);
        }
        return networkService.getUserProfileDetails(tempId, profileType);
    }

    @Override
    public void saveCallResult(Object o) {
        UserProfile item = (UserProfile) o;
        Intrinsics.checkNotNullParameter(item, "item");
        this.repository.appExecutors.mainThread.execute(new UserProfileTask(repository, item));
    }

    @Override
    public boolean shouldFetch(@Nullable LiveData data, @Nullable Date dateFetched) {
        // Always true, so a profile is requested from the server each time, whatever
        // userProfileData already holds.
        return true;
    }

    @Nullable
    @Override
    public Date getDataFetchDate(@Nullable LiveData data) {
        return null;
    }

}
