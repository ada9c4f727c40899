/*
 * Observer that casts each value to Resource and otherwise ignores it.
 * DeleteAccountConfirmListener uses it for the feedback request, whose result nothing acts on.
 */
package app.deleteaccount;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

public final class NoOpObserver implements Observer {
    public static final NoOpObserver INSTANCE = new NoOpObserver();

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Resource would throw a ClassCastException here.
        Resource resource = (Resource) value;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
    }
}
