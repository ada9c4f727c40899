/*
 * Bundles the network service and executors for relationship status requests. It keeps no
 * LiveData, so the caller supplies one to RelationshipStatusResource.
 */
package app.data.repository;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;

/**
 * Repository class for relationship status result.
 */
public final class RelationshipRepository {
    public AppExecutors appExecutors;
    public final NetworkService networkService;

    public RelationshipRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
    }
}
