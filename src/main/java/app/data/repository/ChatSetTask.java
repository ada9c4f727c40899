/*
 * Runnable that sets one BaseResponse on the owning NotificationRepository's notificationData.
 * setValue requires the main thread, so this has to run there.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ChatSetTask implements Runnable {

    public final NotificationRepository owner;

    public final BaseResponse item;

    public ChatSetTask(NotificationRepository notificationRepository, BaseResponse baseResponse) {
        this.owner = notificationRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        this.owner.notificationData.setValue(this.item);
    }
}
