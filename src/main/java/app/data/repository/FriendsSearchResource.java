/*
 * Runs a friend search for a query and filter and publishes the result into the friends list
 * repository's friendsData. createCall sends both strings to searchFriendsQuery. On success,
 * saveCallResult checks the FriendsResponse for null and posts a PostFriendsResultTask to the
 * main-thread executor, because that task calls setValue, which LiveData allows only on the main
 * thread. loadFromDb returns the same friendsData, so every search overwrites one shared result.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.FriendsResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

/**
 * Custom NetworkBoundResource class for this repo
 */
public final class FriendsSearchResource extends NetworkBoundResource {
    public final FriendsListRepository repository;
    public final String query;
    public final String filter;

    public FriendsSearchResource(FriendsListRepository repository, String query, String filter, AppExecutors executors) {
        super(executors);
        this.repository = repository;
        this.query = query;
        this.filter = filter;
    }

    @NotNull
    @Override
    public LiveData<FriendsResponse> loadFromDb() {
        return repository.friendsData;
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<FriendsResponse>> createCall() {
        return repository.api.searchFriendsQuery(query, filter);
    }

    @Override
    public void saveCallResult(Object o) {
        FriendsResponse item = (FriendsResponse) o;
        Intrinsics.checkNotNullParameter(item, "item");
        this.repository.appExecutors.mainThread.execute(new PostFriendsResultTask(repository, item));
    }

    @Override
    public boolean shouldFetch(@Nullable LiveData data, @Nullable Date dateFetched) {
        // True whenever the date is null, as getDataFetchDate always makes it.
        return data == null || dateFetched == null;
    }

    @Nullable
    @Override
    public Date getDataFetchDate(@Nullable LiveData data) {
        return null;
    }

}
