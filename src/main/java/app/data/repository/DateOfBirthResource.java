/*
 * Sends a new date of birth to the server and reports the reply through a live data the caller
 * supplies. The caller's MutableLiveData does two jobs. loadFromDb returns it as the local source,
 * and CallbackBaseResponseTask fills it on the main thread. An observer of it therefore sees the
 * server's BaseResponse for this change.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

import app.core.AppExecutors;

import androidx.lifecycle.MutableLiveData;

import unnamed.NetworkBoundResource;

public final class DateOfBirthResource extends NetworkBoundResource {
   public final MutableLiveData<BaseResponse> liveData;
   public final AppRepository repository;
   public final String dateOfBirth;

   public DateOfBirthResource(AppRepository repository, MutableLiveData<BaseResponse> liveData, String dateOfBirth, AppExecutors appExecutors) {
      super(appExecutors);
      this.repository = repository;
      this.liveData = liveData;
      this.dateOfBirth = dateOfBirth;
   }

   @Override
   public LiveData<ApiResponse<BaseResponse>> createCall() {
      NetworkService networkService = this.repository.networkService;
      return networkService.changeDateOfBirth(this.dateOfBirth);
   }

   @Override
   public LiveData<BaseResponse> loadFromDb() {
      return this.liveData;
   }

   @Override
   public Date getDataFetchDate(LiveData data) {
      // No fetch date is stored, so the result is always null.
      return null;
   }

   @Override
   public boolean shouldFetch(LiveData data, Date date) {
      // Returns false only when both data and date are non-null. A null data gives true. So does
      // data with a null date: for example, data set and date null yields missingDate, which is
      // true.
      boolean defaultResult = true;
      boolean missingDate = true;
      boolean result = defaultResult;
      if (data != null) {
         if (date != null) {
            result = false;
         } else {
            result = missingDate;
         }
      }

      return result;
   }

   /**
    * Anything other than a BaseResponse throws ClassCastException. The result is stored from the
    * main thread, not the calling thread.
    */
   @Override
   public void saveCallResult(Object o) {
      BaseResponse response = (BaseResponse) o;
      AppRepository appRepository = this.repository;
      Executor mainThread = appRepository.appExecutors.mainThread;
      MutableLiveData<BaseResponse> callbackData = this.liveData;
      CallbackBaseResponseTask task = new CallbackBaseResponseTask(callbackData, response);
      mainThread.execute(task);
   }
}
