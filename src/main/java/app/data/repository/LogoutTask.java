package app.data.repository;

import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;

import app.models.EmptyHolderThree;
import app.ble.scan.ViewUtils;
import me.evtelor.app.data.network.model.BaseResponse;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutTask implements Runnable {

    public final AuthRepository owner;

    public final BaseResponse item;

    public LogoutTask(AuthRepository authRepository, BaseResponse baseResponse) {
        this.owner = authRepository;
        this.item = baseResponse;
    }

    /**
     * Order matters. The state is set to "LOGOUT" first, and clearAll keeps that key. The stored auth
     * details are deleted before prefs are cleared, and the response is set last, after the local
     * state is reset.
     */
    @Override
    public final void run() {
        AuthRepository repository = this.owner;
        BaseResponse baseResponse = this.item;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(baseResponse, "$item");

        repository.sharedPref.setUserState("LOGOUT");

        Realm localRealm = repository.database;
        // With no realm open, only the prefs are cleared.
        if (localRealm != null) {
            ViewUtils.authDao(localRealm).clearAll();
        }

        repository.sharedPref.clearAll();
        EventBus.getDefault().post(new EmptyHolderThree());

        repository.baseResponse.setValue(baseResponse);
    }
}
