/*
 * Fetches a chat thread's details by id and pushes them into MessageThreadRepository's
 * chatLiveData. The repository's live data serves as the local source, and shouldFetch always asks
 * for the network.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BasicChatData;

import app.core.AppExecutors;

import unnamed.NetworkBoundResource;

public final class ThreadIdResource extends NetworkBoundResource {
   public final MessageThreadRepository chatViewModel;
   public final long threadId;

   public ThreadIdResource(MessageThreadRepository chatViewModel, long threadId, AppExecutors appExecutors) {
      super(appExecutors);
      this.chatViewModel = chatViewModel;
      this.threadId = threadId;
   }

   @Override
   public LiveData<ApiResponse<BasicChatData>> createCall() {
      MessageThreadRepository viewModel = this.chatViewModel;
      NetworkService networkService = viewModel.networkService;
      // The long id is sent as its decimal text; for example, 42 becomes "42".
      return networkService.getThreadID(String.valueOf(this.threadId));
   }

   @Override
   public LiveData<BasicChatData> loadFromDb() {
      return this.chatViewModel.chatLiveData;
   }

   @Override
   public Date getDataFetchDate(LiveData data) {
      return null;
   }

   @Override
   public boolean shouldFetch(LiveData data, Date date) {
      // Always true, so the live data's current value never skips the request and the null fetch
      // date has no effect.
      return true;
   }

   /**
    * The result reaches the live data through ChatSetRunnable on the main thread.
    */
   @Override
   public void saveCallResult(Object o) {
      // A result that is not a BasicChatData throws ClassCastException here.
      BasicChatData data = (BasicChatData) o;
      MessageThreadRepository viewModel = this.chatViewModel;
      AppExecutors appExecutors = viewModel.appExecutors;
      Executor mainThread = appExecutors.mainThread;
      ChatSetRunnable task = new ChatSetRunnable(viewModel, data);
      mainThread.execute(task);
   }
}
