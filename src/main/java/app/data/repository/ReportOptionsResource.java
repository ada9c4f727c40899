/*
 * Fetches the report options and delivers them into a LiveData supplied by the caller. createCall
 * asks the repository's network service for getReportOptions. saveCallResult hands the parsed
 * ReportOptions and that LiveData to a ReportOptionsTask on the mainThread executor. loadFromDb
 * returns the same LiveData.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.ReportOptions;
import unnamed.NetworkBoundResource;

/**
 * Given a report options response, set it to liveData.
 */

public final class ReportOptionsResource extends NetworkBoundResource {

    /**
     * This is not ReportRepository.resultData; the caller decides which LiveData receives the
     * options.
     */
    public final MutableLiveData<ReportOptions> optionsData;
    public final ReportRepository repository;

    public
    ReportOptionsResource(ReportRepository repository,
                          MutableLiveData<ReportOptions> liveData,
                          AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.optionsData = liveData;
    }

    @Override
    public LiveData<ReportOptions> loadFromDb() {
        return optionsData;
    }

    @Override
    public LiveData<ApiResponse<ReportOptions>> createCall() {
        return repository.networkService.getReportOptions();
    }

    @Override
    public void saveCallResult(Object item) {
        ReportOptions options = (ReportOptions) item;
        // The executors come from the repository, not from the constructor argument.
        repository.appExecutors.mainThread.execute(new ReportOptionsTask(optionsData, options));
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // Fetches when there is no LiveData or no date. getDataFetchDate gives null, so a date
        // taken from it always leads to the network call.
        return data == null || fetchDate == null;
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }
}
