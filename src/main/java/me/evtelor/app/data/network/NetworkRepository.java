/*
 * Fetches Giphy media through NetworkBoundResource without a local cache. The network result is
 * pushed into one MutableLiveData, and loadFromDb returns that in place of a database. Each call
 * to loadGiphyMedias creates a new resource, but all of them read and write the same callbackData,
 * so every observer sees the latest result.
 */
package me.evtelor.app.data.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import app.models.NetworkConfig;

import java.util.Date;
import java.util.concurrent.Executor;

import me.evtelor.app.data.network.model.GiphyModel;

import unnamed.NetworkBoundResource;

public final class NetworkRepository {
    private final NetworkService networkHelper;
    private AppExecutors appExecutors;
    private final MutableLiveData<GiphyModel> callbackData;

    public NetworkRepository(NetworkService networkHelper, AppExecutors appExecutors) {
        this.networkHelper = networkHelper;
        this.appExecutors = appExecutors;
        callbackData = new MutableLiveData<>();
    }


    public final LiveData<Resource<GiphyModel>> loadGiphyMedias(String url) {
        return new NetworkBoundResource<GiphyModel, GiphyModel>(appExecutors) {
            @Override
            public LiveData<ApiResponse<GiphyModel>> createCall() {
                // The Giphy host prefix is swapped for NetworkConfig.giphyBaseUrl. String.replace
                // changes every occurrence, and a url without that prefix is requested unchanged.
                return networkHelper.loadGiphyMedias(url.replace("https://api.giphy.com/", NetworkConfig.giphyBaseUrl));
            }

            @Override
            public LiveData<GiphyModel> loadFromDb() {
                return callbackData;
            }

            @Override
            public void saveCallResult(GiphyModel item) {
                NetworkRepository networkRepository = NetworkRepository.this;
                // Publish the result on the main thread
                Executor b = appExecutors.mainThread;
                // LiveData.setValue must run on the main thread, so the result is posted through
                // appExecutors.mainThread rather than set on the calling thread.
                b.execute(() -> networkRepository.callbackData.setValue(item));
            }

            @Override
            public boolean shouldFetch(LiveData<GiphyModel> data, Date lastFetched) {
                // True when either argument is null; getDataFetchDate below always returns null.
                return ((data == null) || (lastFetched == null) ? true : false);
            }

            @Override
            public Date getDataFetchDate(LiveData<GiphyModel> data) {
                return null;
            }
        }.asLiveData();
    }

}
