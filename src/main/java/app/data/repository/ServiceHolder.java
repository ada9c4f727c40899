/*
 * Holds a NetworkService in the final field apiService, set once in the constructor.
 */
package app.data.repository;

import me.evtelor.app.data.network.NetworkService;

import app.core.AppExecutors;

public final class ServiceHolder {
   public final NetworkService apiService;

   public ServiceHolder(NetworkService networkService, AppExecutors appExecutors) {
      super();
      this.apiService = networkService;
   }
}
