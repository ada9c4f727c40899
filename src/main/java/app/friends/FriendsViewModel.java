package app.friends;

import androidx.lifecycle.LiveData;

import app.core.AppExecutors;
import app.data.repository.CommonFriendsResource;
import app.data.repository.FriendsListRepository;
import app.data.repository.FriendsListResource;
import app.data.repository.FriendsRepository;

import j.r.n_2;
import j.r.p_2;
import j.r.v_2;
import j.r.w_2;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;

/**
 * Holds the paging and search state for the friends screen. nextPageCursor starts as an empty
 * string, which is the first page.
 */
public final class FriendsViewModel extends w_2 {
    public final FriendsRepository commonFriendsRepository;
    public final FriendsListRepository friendsRepository;
    public p_2<String> nextPageCursor = new p_2<>("");
    public final n_2<Resource<FriendsResponse>> resultsMediator = new n_2<>();
    public p_2<String> searchQuery = new p_2<>();
    public LiveData<Resource<FriendsResponse>> searchResults;

    public FriendsViewModel(FriendsRepository commonFriendsRepository, FriendsListRepository friendsListRepository) {
        this.commonFriendsRepository = commonFriendsRepository;
        this.friendsRepository = friendsListRepository;
    }

    /**
     * Each call builds a new resource, so every caller gets its own LiveData and its own request.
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

    /**
     * Order matters here. The mediator first gets the unfiltered first page (empty cursor), then
     * the searchResults from any earlier call. On the first call searchResults is null, so only
     * the list source is added.
     */
    public final void initSearch() {
        w.a.a.a_4.c("init search query");
        n_2<Resource<FriendsResponse>> mediator = this.resultsMediator;
        FriendsListRepository repository = this.friendsRepository;
        AppExecutors appExecutors = repository.appExecutors;
        mediator.a(new FriendsListResource(repository, "", appExecutors).asLiveData(), new FriendStateObserverPlaceholder(this));
        LiveData<Resource<FriendsResponse>> liveData = this.searchResults;
        if (liveData != null) {
            this.resultsMediator.a(liveData, new FriendsDataObserver(this));
        }
        // Each new query is mapped to a fresh search request
        p_2<String> query = this.searchQuery;
        FriendsSearchMapper mapper = new FriendsSearchMapper(this);
        // Re-runs the mapper for every value of searchQuery. An empty query maps to null.
        n_2<Resource<FriendsResponse>> switched = new n_2<>();
        switched.a(query, new v_2(mapper, switched));
        // The new source is not added to resultsMediator here. The next initSearch call adds it.
        this.searchResults = switched;
    }
}
