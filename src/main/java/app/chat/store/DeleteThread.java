package app.chat.store;

import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.MessageThreadData;

import util.gen.shared.outline.Outlined;

/**
 * Deletes the first thread whose threadID equals threadId. When no thread matches, the store stays
 * unchanged.
 */
public final class DeleteThread implements m.b.y.a {
    public final ChatRepository repository;
    public final int threadId;

    @Override
    public final void a(m.b.y transactionRealm) {
        m.b.y realm = repository.realm;
        RealmQuery query = Outlined.where(realm, realm, MessageThreadData.class);
        query.f("threadID", threadId);
        m.b.g0 thread = (MessageThreadData) query.j();
        if (thread != null) {
            thread.deleteFromRealm();
        }
    }

    public DeleteThread(ChatRepository repository, int threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }
}
