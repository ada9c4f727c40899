/*
 * Fetches a user's blocked list over the network and delivers it into FriendsRepository3's shared
 * friends live data. It fills the NetworkBoundResource hooks. createCall asks NetworkService for
 * the list. loadFromDb returns the repository's friendsLiveData rather than a database query.
 * saveCallResult hands the response to a FriendsResponseTask.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;

import app.core.AppExecutors;

import unnamed.NetworkBoundResource;

public final class BlockedUsersResource extends NetworkBoundResource {
   public final FriendsRepository3 repository;
   public final String userId;

   public BlockedUsersResource(FriendsRepository3 repository, String userId, AppExecutors appExecutors) {
      super(appExecutors);
      this.repository = repository;
      this.userId = userId;
   }

   @Override
   public LiveData<ApiResponse<FriendsResponse>> createCall() {
      NetworkService networkService = this.repository.networkService;
      return networkService.getBlockedUsers(this.userId);
   }

   @Override
   public LiveData<FriendsResponse> loadFromDb() {
      return this.repository.friendsLiveData;
   }

   /**
    * No fetch date is kept, so this always returns null.
    */
   @Override
   public Date getDataFetchDate(LiveData data) {
      return null;
   }

   @Override
   public boolean shouldFetch(LiveData data, Date date) {
      // Fetches when there is no local data or no fetch date. Only a live data together with a
      // non-null date gives false.
      return data == null || date == null;
   }

   @Override
   public void saveCallResult(Object o) {
      // A non-FriendsResponse result throws ClassCastException. Saving runs on the main thread.
      FriendsResponse response = (FriendsResponse) o;
      FriendsRepository3 friendsRepository = this.repository;
      AppExecutors appExecutors = friendsRepository.appExecutors;
      Executor mainThread = appExecutors.mainThread;
      FriendsResponseTask task = new FriendsResponseTask(friendsRepository, response);
      mainThread.execute(task);
   }
}
