/*
 * A Realm transaction that finds a message by its digest string, then gives it the message ID and
 * timestamp supplied by the caller and clears the digest.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.ChatMessageData;

public final class UpdateMessageDigest implements Realm.Transaction {
    public final ChatRepository repository;
    public final String digest;
    public final int messageId;
    public final String timestamp;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = repository.realm;
        RealmQuery query = realm.where(ChatMessageData.class);
        query.equalTo("digest", digest);
        // When several messages share the digest, findFirst picks one of them; null means none
        // matched and nothing changes.
        ChatMessageData result = (ChatMessageData) query.findFirst();
        Timber.d(Intrinsics.stringPlus("result ", result));
        if (result != null) {
            result.setMessageID(messageId);
            result.setTimestamp(timestamp);
            // After the digest is set to an empty string, a later lookup with the original digest
            // value no longer finds this message.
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
