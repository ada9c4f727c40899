/*
 * Keeps the network service and executors for chat calls, with one live data for the responses.
 * unblockUser hands this repository and its executors to a new UnblockUserResource.
 */
package app.data.repository;

import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

import app.core.AppExecutors;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds a single response live data, created with the repository and never reassigned.
 */
public final class ChatRepository {
   public AppExecutors appExecutors;
   public final MutableLiveData<BaseResponse> chatLiveData;
   public final NetworkService networkService;

   public ChatRepository(NetworkService networkService, AppExecutors appExecutors) {
      this.networkService = networkService;
      this.appExecutors = appExecutors;
      this.chatLiveData = new MutableLiveData<>();
   }

   /**
    * Each call builds a new resource, passing this repository and its current executors.
    */
   public final UnblockUserResource unblockUser(long userId) {
      return new UnblockUserResource(this, userId, appExecutors);
   }
}
