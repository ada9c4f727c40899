/*
 * Maps each search query string to the LiveData of a new search request, for use with
 * Transformations.switchMap in FriendsViewModel. A non-empty query starts a FriendsSearchResource
 * on the view model's friends repository, using the current page cursor. An empty query yields
 * null, which leaves the switchMap output without a backing source.
 */
package app.friends;

import androidx.lifecycle.LiveData;

import app.core.AppExecutors;
import app.data.repository.FriendsListRepository;
import app.data.repository.FriendsSearchResource;

import java.util.Objects;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;

public final class FriendsSearchMapper implements androidx.arch.core.util.Function {
    public final FriendsViewModel viewModel;

    public FriendsSearchMapper(FriendsViewModel friendsViewModel) {
        this.viewModel = friendsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        FriendsViewModel viewModel = this.viewModel;
        String query = (String) obj;
        LiveData<Resource<FriendsResponse>> data;
        if (query.length() > 0) {
            FriendsListRepository repository = viewModel.friendsRepository;
            String pageCursor;
            // A null cursor becomes an empty string, so the resource always receives a non-null
            // cursor.
            if (viewModel.nextPageCursor.getValue() == null) {
                pageCursor = "";
            } else {
                pageCursor = Objects.requireNonNull(viewModel.nextPageCursor.getValue());
            }
            AppExecutors appExecutors = repository.appExecutors;
            data = new FriendsSearchResource(repository, query, pageCursor, appExecutors).asLiveData();
        } else {
            data = null;
        }
        return data;
    }
}
