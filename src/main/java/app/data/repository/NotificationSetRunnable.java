/*
 * Stores a NotificationListResponse in the repository's notificationList live data when run. It
 * calls setValue, which LiveData allows only on the main thread, so a main-thread executor must
 * run it.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.NotificationListResponse;

public final class NotificationSetRunnable implements Runnable {
    public final NotificationListRepository repository;
    public final NotificationListResponse item;

    @Override
    public final void run() {
        NotificationListRepository repository = this.repository;
        NotificationListResponse item = this.item;
        repository.notificationList.setValue(item);
    }

    public NotificationSetRunnable(NotificationListRepository repository, NotificationListResponse item) {
        this.repository = repository;
        this.item = item;
    }
}
