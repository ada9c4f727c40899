/*
 * Sends free-text feedback to the server and puts the reply into ResultRepository's resultData.
 * createCall wraps the constructor's text in a FeedbackRequest. saveCallResult hands the
 * BaseResponse to a ResultPoster on the main-thread executor, and loadFromDb returns the same
 * resultData. Because getDataFetchDate returns null, shouldFetch with that date returns true.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.FeedbackRequest;
import unnamed.NetworkBoundResource;

public final class FeedbackResource
extends NetworkBoundResource {
    public final String feedbackText;
    public final ResultRepository repository;

    public FeedbackResource(ResultRepository resultRepository, String string2, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = resultRepository;
        this.feedbackText = string2;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        // The text is not checked, so an empty or null string is wrapped as given.
        FeedbackRequest feedbackRequest = new FeedbackRequest(this.feedbackText);
        return this.repository.networkService.sendFeedback(feedbackRequest);
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return this.repository.resultData;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void saveCallResult(Object object) {
        BaseResponse baseResponse = (BaseResponse)object;
        object = this.repository.appExecutors.mainThread;
        ((Executor)object).execute(new ResultPoster(this.repository, baseResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        // Only a non-null LiveData paired with a non-null date gives false.
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
