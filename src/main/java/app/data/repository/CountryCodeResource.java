package app.data.repository;

import androidx.lifecycle.LiveData;

import j.r.p_2;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.CountryCodeResponse;
import p.k.b.g_2;
import unnamed.NetworkBoundResource;

public final class CountryCodeResource extends NetworkBoundResource {

    public final RelationshipDataSource dataSource;

    public final p_2<CountryCodeResponse> countryCodeData;

    public CountryCodeResource(RelationshipDataSource relationshipDataSource,
            p_2<CountryCodeResponse> p_2, AppExecutors appExecutors) {
        super(appExecutors);
        this.dataSource = relationshipDataSource;
        this.countryCodeData = p_2;
    }

    @Override
    public LiveData<ApiResponse<CountryCodeResponse>> createCall() {
        return this.dataSource.networkService.getCountryCodeList();
    }

    @Override
    public LiveData<CountryCodeResponse> loadFromDb() {
        return this.countryCodeData;
    }

    /**
     * The response goes into the same holder that loadFromDb returns, applied through the main
     * thread executor.
     */
    @Override
    public void saveCallResult(Object obj) {
        CountryCodeResponse countryCodeResponse = (CountryCodeResponse) obj;
        g_2.e(countryCodeResponse, "item");
        this.dataSource.appExecutors.mainThread.execute(new CountryCodeTask(this.countryCodeData, countryCodeResponse));
    }

    /**
     * Unlike the other resources here, this ignores both arguments and always fetches, so the list
     * is requested on every load.
     */
    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        return true;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }
}
