package app.data.repository;

import j.r.p_2;

import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;

import app.core.AppExecutors;

/**
 * Holds one friends live data, created with the repository and never reassigned.
 * BlockedUsersResource reads it as its cached source.
 */
public final class FriendsRepository3 {
   public AppExecutors appExecutors;
   public final NetworkService networkService;
   public final p_2<FriendsResponse> friendsLiveData;

   public FriendsRepository3(NetworkService networkService, AppExecutors appExecutors) {
      this.networkService = networkService;
      this.appExecutors = appExecutors;
      this.friendsLiveData = new p_2<>();
   }
}
