/*
 * A Realm transaction that resets the typing indicator on each thread in the given results by
 * setting its time to 0 and its status to false.
 */
package app.chat.store;

import io.realm.Realm;
import io.realm.RealmResults;
import me.evtelor.app.data.network.model.MessageThreadData;

public final class ClearTypingIndicators implements Realm.Transaction {
    public final RealmResults threads;

    @Override
    public final void execute(Realm transactionRealm) {
        // The raw results are cast to MessageThreadData, so callers must pass results of that
        // class.
        for (MessageThreadData thread : (RealmResults<MessageThreadData>) threads) {
            thread.setTypingIndicatorTime(0L);
            thread.setTypingIndicatorStatus(false);
        }
    }

    public ClearTypingIndicators(RealmResults threads) {
        this.threads = threads;
    }
}
