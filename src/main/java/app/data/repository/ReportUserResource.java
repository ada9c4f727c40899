/*
 * Reports a user to the server and surfaces the reply in ReportRepository.resultData. createCall
 * sends userId and reason to reportUser. saveCallResult hands the BaseResponse to a
 * BaseResponseEventTask on the repository's mainThread executor. loadFromDb returns resultData,
 * which every report made through the same repository shares.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class ReportUserResource extends NetworkBoundResource {

    public final ReportRepository repository;
    public final long userId;
    /**
     * Sent to the server as given; no range check is made here.
     */
    public final int reason;

    public ReportUserResource(ReportRepository reportRepository,
                              long userId,
                              int reason,
                              AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = reportRepository;
        this.userId = userId;
        this.reason = reason;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // Fetches when data or fetchDate is null, and getDataFetchDate only ever returns null.
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return repository.resultData;
    }

    @Override
    public void saveCallResult(Object responseItem) {
        BaseResponse response = (BaseResponse) responseItem;
        // Uses the repository's executors, not the instance passed to the constructor.
        repository.appExecutors.
                mainThread.execute(new BaseResponseEventTask(repository, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>>
    createCall() {
        return repository.networkService.reportUser(userId, reason);
    }

}
