/*
 * Holds the friends data streams for a screen. getCommonFriends and getFriendsList each build a
 * fresh resource on their repository and return its LiveData. initSearch wires the search
 * pipeline. Queries set on searchQuery pass through FriendsSearchMapper, which reads
 * nextPageCursor, and come out as searchResults. resultsMediator merges the first friends page
 * with the search results through two observer classes.
 */
package app.friends;

import androidx.lifecycle.LiveData;

import app.core.AppExecutors;
import app.data.repository.CommonFriendsResource;
import app.data.repository.FriendsListRepository;
import app.data.repository.FriendsListResource;
import app.data.repository.FriendsRepository;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;

public final class FriendsViewModel extends ViewModel {
    public final FriendsRepository commonFriendsRepository;
    public final FriendsListRepository friendsRepository;
    /**
     * Starts as an empty string, which the mapper passes on as the first-page cursor.
     */
    public MutableLiveData<String> nextPageCursor = new MutableLiveData<>("");
    public final MediatorLiveData<Resource<FriendsResponse>> resultsMediator = new MediatorLiveData<>();
    public MutableLiveData<String> searchQuery = new MutableLiveData<>();
    public LiveData<Resource<FriendsResponse>> searchResults;

    public FriendsViewModel(FriendsRepository commonFriendsRepository, FriendsListRepository friendsListRepository) {
        this.commonFriendsRepository = commonFriendsRepository;
        this.friendsRepository = friendsListRepository;
    }

    /**
     * Every call builds a new resource with its own LiveData. Nothing is cached, so a repeated
     * call repeats the request.
     */
    public final LiveData<Resource<FriendsResponse>> getCommonFriends(long userId, String pageCursor) {
        FriendsRepository repository = this.commonFriendsRepository;
        AppExecutors appExecutors = repository.appExecutors;
        return new CommonFriendsResource(repository, userId, pageCursor, appExecutors).asLiveData();
    }

    public final LiveData<Resource<FriendsResponse>> getFriendsList(String pageCursor) {
        FriendsListRepository repository = this.friendsRepository;
        AppExecutors appExecutors = repository.appExecutors;
        return new FriendsListResource(repository, pageCursor, appExecutors).asLiveData();
    }

    public final void initSearch() {
        timber.log.Timber.d("init search query");
        MediatorLiveData<Resource<FriendsResponse>> mediator = this.resultsMediator;
        FriendsListRepository repository = this.friendsRepository;
        AppExecutors appExecutors = repository.appExecutors;
        // The first page is requested with an empty cursor, and its results are routed through
        // FriendsStateObserver.
        mediator.addSource(new FriendsListResource(repository, "", appExecutors).asLiveData(), new FriendsStateObserver(this));
        LiveData<Resource<FriendsResponse>> liveData = this.searchResults;
        // searchResults is assigned only at the end of this method. On the first call it is still
        // null, so only the first-page source is added. A later call adds the search stream built
        // by the previous call.
        if (liveData != null) {
            this.resultsMediator.addSource(liveData, new FriendsDataObserver(this));
        }
        // Each new query is mapped to a fresh search request
        MutableLiveData<String> query = this.searchQuery;
        FriendsSearchMapper mapper = new FriendsSearchMapper(this);
        LiveData<Resource<FriendsResponse>> switched = Transformations.switchMap(query, mapper);
        this.searchResults = switched;
    }
}
