/*
 * Holds only a network service and executors, with no LiveData of its own and no methods beyond
 * the constructor.
 */
package app.data.repository;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;

public final class RelationshipDataSource {
    public AppExecutors appExecutors;
    public final NetworkService networkService;

    public RelationshipDataSource(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
    }
}
