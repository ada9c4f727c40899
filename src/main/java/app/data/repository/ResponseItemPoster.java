/*
 * When run, sets a BaseResponse as the value of UserRepository.userLiveData. It uses setValue, so
 * whoever schedules it must run it on the main thread.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class ResponseItemPoster implements Runnable {

    public final UserRepository owner;
    public final BaseResponse item;

    public ResponseItemPoster(UserRepository owner, BaseResponse item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        UserRepository repository = owner;
        BaseResponse response = item;

        repository.userLiveData.setValue(response);
    }
}
