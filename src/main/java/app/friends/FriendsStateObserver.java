/*
 * Copies each resource from the observed LiveData into the view model's resultsMediator, so
 * observers of that mediator receive every value unchanged, null included.
 */
package app.friends;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;

public final class FriendsStateObserver implements Observer {
    public final FriendsViewModel viewModel;

    @Override
    public final void onChanged(Object o) {
        FriendsViewModel viewModel = this.viewModel;
        Resource resource = (Resource) o;
        viewModel.resultsMediator.setValue(resource);
    }

    public FriendsStateObserver(FriendsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
