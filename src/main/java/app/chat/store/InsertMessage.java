/*
 * A Realm transaction that writes a whole thread object into the repository's Realm and then logs
 * the write.
 */
package app.chat.store;

import timber.log.Timber;
import io.realm.Realm;
import me.evtelor.app.data.network.model.MessageThreadData;

public final class InsertMessage implements Realm.Transaction {
    public final ChatRepository repository;
    public final MessageThreadData thread;

    @Override
    public final void execute(Realm transactionRealm) {
        // insertOrUpdate overwrites a stored record that shares the thread's primary key instead
        // of adding a second one.
        repository.realm.insertOrUpdate(thread);
        Timber.d("Message inserted");
    }

    public InsertMessage(ChatRepository repository, MessageThreadData thread) {
        this.repository = repository;
        this.thread = thread;
    }
}
