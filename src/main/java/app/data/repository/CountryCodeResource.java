/*
 * NetworkBoundResource for the country code list. createCall requests the list from the data
 * source's network service, and loadFromDb returns the MutableLiveData passed in. saveCallResult
 * posts a CountryCodeTask to the main-thread executor, which publishes the response there. Because
 * shouldFetch returns true for any input, the list is fetched every time instead of being served
 * from the value already held.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.CountryCodeResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

public final class CountryCodeResource extends NetworkBoundResource {

    public final RelationshipDataSource dataSource;

    public final MutableLiveData<CountryCodeResponse> countryCodeData;

    public CountryCodeResource(RelationshipDataSource relationshipDataSource,
            MutableLiveData<CountryCodeResponse> MutableLiveData, AppExecutors appExecutors) {
        super(appExecutors);
        this.dataSource = relationshipDataSource;
        this.countryCodeData = MutableLiveData;
    }

    @Override
    public LiveData<ApiResponse<CountryCodeResponse>> createCall() {
        return this.dataSource.networkService.getCountryCodeList();
    }

    @Override
    public LiveData<CountryCodeResponse> loadFromDb() {
        return this.countryCodeData;
    }

    @Override
    public void saveCallResult(Object obj) {
        CountryCodeResponse countryCodeResponse = (CountryCodeResponse) obj;
        Intrinsics.checkNotNullParameter(countryCodeResponse, "item");
        this.dataSource.appExecutors.mainThread.execute(new CountryCodeTask(this.countryCodeData, countryCodeResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        // Unconditional, unlike the other resources, which fetch only when the value or the date
        // is null.
        return true;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }
}
