package app.chat.store;

import me.evtelor.app.data.network.model.MessageThreadData;

public final class InsertMessage implements m.b.y.a {
    public final ChatRepository repository;
    public final MessageThreadData thread;

    @Override
    public final void a(m.b.y transactionRealm) {
        // Writes the whole thread object in one call.
        repository.realm.m0(thread);
        timber.log.Timber.d("Message inserted");
    }

    public InsertMessage(ChatRepository repository, MessageThreadData thread) {
        this.repository = repository;
        this.thread = thread;
    }
}
