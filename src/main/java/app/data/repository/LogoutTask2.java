/*
 * Performs the same local logout as LogoutCallbackTask, here for the deactivation flow. The user
 * state is set to LOGOUT, Realm auth data is cleared if a database exists, preferences are
 * cleared, and an EmptyHolderThree is posted on the default EventBus. Only after that is the
 * response set on callbackData. Because setValue is used, run must execute on the main thread.
 */
package app.data.repository;

import io.realm.Realm;
import androidx.lifecycle.MutableLiveData;

import app.ble.scan.ViewUtils;
import app.models.EmptyHolderThree;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import me.evtelor.app.data.network.model.BaseResponse;

public final class LogoutTask2 implements Runnable {
    public final AccountRepository repository;
    public final MutableLiveData callbackData;
    public final BaseResponse item;

    public LogoutTask2(AccountRepository repository, MutableLiveData callbackData, BaseResponse item) {
        this.repository = repository;
        this.callbackData = callbackData;
        this.item = item;
    }

    @Override
    public final void run() {
        AccountRepository repository = this.repository;
        MutableLiveData callbackData = this.callbackData;
        BaseResponse item = this.item;
        // Throws on a null captured value before anything is cleared.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(callbackData, "$callbackData");
        Intrinsics.checkNotNullParameter(item, "$item");
        repository.sharedPref.setUserState("LOGOUT");
        Realm localRealm = repository.database;
        if (localRealm != null) {
            ViewUtils.authDao(localRealm).clearAll();
        }

        repository.sharedPref.clearAll();

        // notify listeners that the session has ended
        Object rt = new EmptyHolderThree();
        EventBus.getDefault().post(rt);
        callbackData.setValue(item);
    }
}
