/*
 * Writes one BaseResponse into the entityData of its EntityUpdateRepository when run; both values
 * are fixed at construction, so the response stored is the one captured then.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class BaseResponseDispatchTask
implements Runnable {
    public final BaseResponse item;
    public final EntityUpdateRepository owner;

    public BaseResponseDispatchTask(EntityUpdateRepository entityUpdateRepository, BaseResponse baseResponse) {
        this.owner = entityUpdateRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        EntityUpdateRepository entityUpdateRepository = this.owner;
        BaseResponse baseResponse = this.item;
        entityUpdateRepository.entityData.setValue(baseResponse);
    }
}
