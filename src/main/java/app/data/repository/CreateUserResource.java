/*
 * Registers a new account over the network and stores the returned login on the disk-I/O executor.
 * createCall sends the UserBasicDetails to NetworkService.createNewUser. loadFromDb wraps whatever
 * auth details the repository's Realm holds. shouldFetch is unconditionally true, so saved details
 * never replace the call. saveCallResult passes the UserLoginResponse to LoginSaver.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserBasicDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;

import app.core.AppExecutors;
import app.ble.scan.ViewUtils;

import androidx.lifecycle.MutableLiveData;


import unnamed.NetworkBoundResource;

public final class CreateUserResource extends NetworkBoundResource {
   public final UserBasicDetails details;
   public final AppRepository repository;

   public CreateUserResource(AppRepository repository, UserBasicDetails details, AppExecutors appExecutors) {
      super(appExecutors);
      this.repository = repository;
      this.details = details;
   }

   @Override
   public LiveData<ApiResponse<UserLoginResponse>> createCall() {
      NetworkService networkService = this.repository.networkService;
      return networkService.createNewUser(this.details);
   }

   /**
    * Reads the stored auth details once and passes them to a new MutableLiveData on each call. With no
    * database, null is passed.
    */
   @Override
   public LiveData<UserAuthDetails> loadFromDb() {
      Realm database;
      return new MutableLiveData<>((database = this.repository.database) == null
              ? null
              : ViewUtils.userDetailsRepositoryOf(database).getUserAuthDetails());
   }

   /**
    * No fetch date is recorded. The result is always null, and shouldFetch ignores it.
    */
   @Override
   public Date getDataFetchDate(LiveData data) {
      return null;
   }

   @Override
   public boolean shouldFetch(LiveData data, Date date) {
      return true;
   }

   @Override
   public void saveCallResult(Object o) {
      // A result that is not a UserLoginResponse throws ClassCastException here.
      UserLoginResponse response = (UserLoginResponse) o;
      AppRepository appRepository = this.repository;
      // The save goes to diskIO, not to the main thread that the live-data resources in this
      // package use.
      Executor diskIO = appRepository.appExecutors.diskIO;
      LoginSaver task = new LoginSaver(response, appRepository);
      diskIO.execute(task);
   }
}
