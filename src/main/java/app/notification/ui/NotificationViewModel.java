/*
 * Gives the UI a way to load notification pages. loadNotifications builds a new
 * NotificationListResource over the list repository and its appExecutors for the given cursor and
 * returns that resource's LiveData.
 */
package app.notification.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.prefs.SettingsPrefs;
import app.data.repository.FriendshipRepository;
import app.data.repository.NotificationListRepository;
import app.data.repository.NotificationListResource;

import java.util.Objects;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.NotificationListResponse;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewModel extends ViewModel {
    public final NotificationListRepository repository;
    public final FriendshipRepository friendRepository;
    public final SettingsPrefs sharedPreferences;

    /**
     * All three dependencies are required, and a null one fails its check before any field is set.
     */
    public NotificationViewModel(NotificationListRepository notificationRepository, FriendshipRepository friendReq, SettingsPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(notificationRepository, "notificationRepository");
        Intrinsics.checkNotNullParameter(friendReq, "friendReq");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.repository = notificationRepository;
        this.friendRepository = friendReq;
        this.sharedPreferences = sharedPref;
    }

    /**
     * Each call creates a separate resource and LiveData with nothing cached in the view model, so
     * observers of an earlier call do not receive later pages. A null cursor fails the first
     * check.
     */
    public final LiveData<Resource<NotificationListResponse>> loadNotifications(String pageCursor) {
        Intrinsics.checkNotNullParameter(pageCursor, "pageCursor");
        NotificationListRepository repository = this.repository;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(pageCursor, "pageCursor");
        return new NotificationListResource(repository, pageCursor, repository.appExecutors).asLiveData();
    }
}
