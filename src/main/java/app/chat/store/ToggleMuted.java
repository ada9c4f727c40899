/*
 * A Realm transaction that flips the muted flag of the first thread whose threadID equals the
 * given ID; nothing changes when no thread matches.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.MessageThreadData;


public final class ToggleMuted implements Realm.Transaction {
    public final ChatRepository repository;
    public final int threadId;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = repository.realm;
        RealmQuery query = realm.where(MessageThreadData.class);
        query.equalTo("threadID", threadId);
        MessageThreadData thread = (MessageThreadData) query.findFirst();
        if (thread != null) {
            Boolean muted = thread.getMuted();
            // A thread whose muted flag is null makes checkNotNull throw, so the flag must hold
            // true or false before it can be toggled.
            Intrinsics.checkNotNull(muted);
            thread.setMuted(!muted);
        }
    }

    public ToggleMuted(ChatRepository repository, int threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }
}
