package app.chat.store;

import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.MessageThreadData;

import util.gen.shared.outline.Outlined;

public final class ToggleMuted implements m.b.y.a {
    public final ChatRepository repository;
    public final int threadId;

    @Override
    public final void a(m.b.y transactionRealm) {
        m.b.y realm = repository.realm;
        RealmQuery query = Outlined.where(realm, realm, MessageThreadData.class);
        // The first thread matching threadId is flipped, and no match does nothing.
        query.f("threadID", threadId);
        MessageThreadData thread = (MessageThreadData) query.j();
        if (thread != null) {
            Boolean muted = thread.getMuted();
            kotlin.jvm.internal.Intrinsics.checkNotNull(muted);
            // Unboxing muted throws when a thread has no muted value stored.
            thread.setMuted(!muted);
        }
    }

    public ToggleMuted(ChatRepository repository, int threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }
}
