package app.chat.store;

import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.ChatMessageData;

public final class UpdateMessageDigest implements m.b.y.a {
    public final ChatRepository repository;
    public final String digest;
    public final int messageId;
    public final String timestamp;

    @Override
    public final void a(m.b.y transactionRealm) {
        m.b.y realm = repository.realm;
        realm.c();
        RealmQuery query = new RealmQuery<>(realm, ChatMessageData.class);
        // The first message carrying this digest gets the id and timestamp assigned.
        query.h("digest", digest);
        ChatMessageData result = (ChatMessageData) query.j();
        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("result ", result));
        if (result != null) {
            result.setMessageID(messageId);
            result.setTimestamp(timestamp);
            // After the digest is replaced, this message no longer matches a later lookup by the
            // same digest.
            result.setDigest("");
        }
    }

    public UpdateMessageDigest(ChatRepository repository, String digest, int messageId, String timestamp) {
        this.repository = repository;
        this.digest = digest;
        this.messageId = messageId;
        this.timestamp = timestamp;
    }
}
