package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

import p.k.b.g_2;

public final class ChatSetTask implements Runnable {

    public final NotificationRepository owner;

    public final BaseResponse item;

    public ChatSetTask(NotificationRepository notificationRepository, BaseResponse baseResponse) {
        this.owner = notificationRepository;
        this.item = baseResponse;
    }

    /**
     * When run, sets the captured response on the owner's notificationData through setValue.
     */
    @Override
    public final void run() {
        g_2.e(this.owner, "this$0");
        g_2.e(this.item, "$item");
        this.owner.notificationData.setValue(this.item);
    }
}
