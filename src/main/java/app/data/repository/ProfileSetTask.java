/*
 * Runnable that sets one BaseResponse on the owning PhotoTilesRepository's photoTilesData.
 * LiveData allows setValue only on the main thread, so it has to run there.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSetTask implements Runnable {

    public final PhotoTilesRepository owner;

    public final BaseResponse item;

    public ProfileSetTask(PhotoTilesRepository photoTilesRepository, BaseResponse baseResponse) {
        this.owner = photoTilesRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        this.owner.photoTilesData.setValue(this.item);
    }
}
