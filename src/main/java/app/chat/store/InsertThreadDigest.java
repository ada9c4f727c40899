/*
 * A Realm transaction that stores a thread's next-page cursor as a ThreadPage record, which
 * ChatRepository.handleDoubleTap later reads.
 */
package app.chat.store;

import io.realm.Realm;
import app.data.realm.model.ThreadPage;

public final class InsertThreadDigest implements Realm.Transaction {
    public final int threadId;
    public final String pageCursor;
    public final ChatRepository repository;

    @Override
    public final void execute(Realm transactionRealm) {
        // A null or empty cursor here makes handleDoubleTap treat the thread as fully loaded and
        // allow the reaction update.
        ThreadPage data = new ThreadPage(threadId, pageCursor);
        repository.realm.insertOrUpdate(data);
    }

    public InsertThreadDigest(int threadId, String pageCursor, ChatRepository repository) {
        this.threadId = threadId;
        this.pageCursor = pageCursor;
        this.repository = repository;
    }
}
