package app.deleteaccount;

import j.r.q_2;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

/**
 * Ignores every update; used where a request's result does not matter.
 */
public final class NoOpObserver implements q_2 {
    public static final NoOpObserver INSTANCE = new NoOpObserver();

    @Override
    public final void a(Object value) {
        Resource resource = (Resource) value;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
    }
}
