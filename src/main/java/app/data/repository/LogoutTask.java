package app.data.repository;

import io.realm.Realm;
import app.models.EmptyHolderThree;
import app.ble.scan.ViewUtils;
import me.evtelor.app.data.network.model.BaseResponse;
import p.k.b.g_2;

public final class LogoutTask implements Runnable {

    public final AuthRepository owner;

    public final BaseResponse item;

    public LogoutTask(AuthRepository authRepository, BaseResponse baseResponse) {
        this.owner = authRepository;
        this.item = baseResponse;
    }

    /**
     * Order matters. The state is set to "LOGOUT" first, and clearAll keeps that key. The realm is
     * closed before prefs are cleared, and the response is set last, after the local state is
     * reset.
     */
    @Override
    public final void run() {
        AuthRepository repository = this.owner;
        BaseResponse baseResponse = this.item;
        g_2.e(repository, "this$0");
        g_2.e(baseResponse, "$item");

        repository.sharedPref.setUserState("LOGOUT");

        Realm localRealm = repository.localRealm;
        // With no realm open, only the prefs are cleared.
        if (localRealm != null) {
            ViewUtils.closeRealm(localRealm).close();
        }

        repository.sharedPref.clearAll();
        u.a.a.c.b().f(new EmptyHolderThree());

        repository.baseResponse.setValue(baseResponse);
    }
}
