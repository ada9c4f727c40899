/*
 * Extends DatabaseHolder with a network service and executors, both set by the constructor; only
 * the executors field can be reassigned later.
 */
package app.data.repository;

import me.evtelor.app.data.network.NetworkService;

import app.core.AppExecutors;
import app.ui.DatabaseHolder;

/**
 * Adds network access and executors to the database holder; callers null-check the inherited
 * database first.
 */
public class LoginRepository extends DatabaseHolder {
   public final NetworkService networkService;
   public AppExecutors appExecutors;

   public LoginRepository(NetworkService networkService, AppExecutors appExecutors) {
      // The inherited holder is set up before the fields here are filled.
      super();
      this.networkService = networkService;
      this.appExecutors = appExecutors;
   }
}
