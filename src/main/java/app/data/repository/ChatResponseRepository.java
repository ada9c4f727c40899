package app.data.repository;

import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

import app.core.AppExecutors;

import j.r.p_2;

/**
 * Holds a single response live data, created with the repository and never reassigned.
 */
public final class ChatResponseRepository {
   public AppExecutors appExecutors;
   public final p_2<BaseResponse> chatLiveData;
   public final NetworkService networkService;

   public ChatResponseRepository(NetworkService networkService, AppExecutors appExecutors) {
      this.networkService = networkService;
      this.appExecutors = appExecutors;
      this.chatLiveData = new p_2<>();
   }
}
