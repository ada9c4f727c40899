/*
 * Delivers a captured BaseResponse into a UserActionRepository's userActionData when run; it does
 * no checking, so a null response is passed on as is.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class BaseResponseNotifyTask
implements Runnable {
    public final BaseResponse item;
    public final UserActionRepository owner;

    public BaseResponseNotifyTask(UserActionRepository userActionRepository, BaseResponse baseResponse) {
        this.owner = userActionRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        UserActionRepository userActionRepository = this.owner;
        BaseResponse baseResponse = this.item;
        userActionRepository.userActionData.setValue(baseResponse);
    }
}
