/*
 * Holds the network service, the executors and a single friends live data. Each
 * BlockedUsersResource it creates reads that live data as its local source and updates it after a
 * fetch.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;

import app.core.AppExecutors;

public final class FriendsRepository3 {
   public AppExecutors appExecutors;
   public final NetworkService networkService;
   public final MutableLiveData<FriendsResponse> friendsLiveData;

   public FriendsRepository3(NetworkService networkService, AppExecutors appExecutors) {
      this.networkService = networkService;
      this.appExecutors = appExecutors;
      this.friendsLiveData = new MutableLiveData<>();
   }

   /**
    * The argument becomes the resource's userId and is passed unchanged to getBlockedUsers.
    */
   public final BlockedUsersResource loadBlockedUser(String pageCursor) {
      return new BlockedUsersResource(this, pageCursor, appExecutors);
   }
}
