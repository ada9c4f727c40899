/*
 * Sets an AvailabilityRepository's entityData to the BaseResponse captured at construction when
 * run. The reference is passed through, so the exact object given to the constructor is what gets
 * stored.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class ProfileResponseTask
implements Runnable {
    public final BaseResponse item;
    public final AvailabilityRepository owner;

    public ProfileResponseTask(AvailabilityRepository availabilityRepository, BaseResponse baseResponse) {
        this.owner = availabilityRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        AvailabilityRepository availabilityRepository = this.owner;
        BaseResponse baseResponse = this.item;
        availabilityRepository.entityData.setValue(baseResponse);
    }
}
