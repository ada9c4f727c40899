/*
 * A Realm transaction that looks up, through the repository's Realm, the first thread whose
 * threadID equals the given ID and removes it. When no thread matches, nothing is deleted.
 */
package app.chat.store;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.MessageThreadData;


public final class DeleteThread implements Realm.Transaction {
    public final ChatRepository repository;
    public final int threadId;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = repository.realm;
        RealmQuery query = realm.where(MessageThreadData.class);
        query.equalTo("threadID", threadId);
        // findFirst returns null when no record has this ID, for example when the thread was
        // already deleted.
        RealmObject thread = (MessageThreadData) query.findFirst();
        if (thread != null) {
            thread.deleteFromRealm();
        }
    }

    public DeleteThread(ChatRepository repository, int threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }
}
