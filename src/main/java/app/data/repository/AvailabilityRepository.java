/*
 * Asks the server whether a value for an entity is available, wrapping the call in an anonymous
 * NetworkBoundResource whose LiveData the caller observes. The network response is cast to
 * BaseResponse and handed to a ProfileResponseTask on the main-thread executor. entityData is the
 * single holder that loadFromDb exposes, so every check made on one repository instance reads back
 * from that same LiveData.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import app.core.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class AvailabilityRepository {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final MutableLiveData<BaseResponse> entityData;

    public AvailabilityRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        api = networkService;
        this.appExecutors = appExecutors;
        entityData = new MutableLiveData<>();
    }

    @NotNull
    public final LiveData<Resource<BaseResponse>> checkAvailability(@NotNull final String entity, @NotNull final String value, @NotNull final String isoCode) {
        // All three arguments are passed unchanged to availabilityCheck; a null one throws here,
        // before any resource is built.
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(isoCode, "isoCode");
        return (new NetworkBoundResource(appExecutors) {
            @NotNull
            @Override
            public LiveData<ApiResponse<BaseResponse>> createCall() {
                return api.availabilityCheck(entity, value,isoCode);
            }

            @Nullable
            @Override
            public Date getDataFetchDate(@Nullable LiveData data) {
                return null;
            }

            @NotNull
            @Override
            public LiveData<BaseResponse> loadFromDb() {
                return entityData;
            }

            @Override
            public boolean shouldFetch(@Nullable LiveData data, @Nullable Date date) {
                // getDataFetchDate always returns null. So if the base class passes that value in
                // as date, this returns true and the check goes to the network on each call.
                return data == null || date == null;
            }

            @Override
            public void saveCallResult(Object o) {
                // Throws ClassCastException if the response is not a BaseResponse, and the null
                // check below throws on a null body before anything is posted.
                BaseResponse item = (BaseResponse) o;
                Intrinsics.checkNotNullParameter(item, "item");
                final AvailabilityRepository repository = AvailabilityRepository.this;
                repository.appExecutors.mainThread.execute(new ProfileResponseTask(repository, item));
            }

        }).asLiveData();
    }


}
