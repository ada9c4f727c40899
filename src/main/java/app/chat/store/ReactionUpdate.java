/*
 * Runs as a Realm transaction that sets the reaction id on one stored chat message, found as the
 * first ChatMessageData whose messageID equals the given id.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.ChatMessageData;

public final class ReactionUpdate implements Realm.Transaction {
    public final ChatRepository repository;
    public final int messageId;
    public final int reactionId;

    public ReactionUpdate(ChatRepository chatRepository, int i, int i2) {
        this.repository = chatRepository;
        this.messageId = i;
        this.reactionId = i2;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        int i = this.messageId;
        int i2 = this.reactionId;
        Intrinsics.checkNotNullParameter((Object) chatRepository, "this$0");
        Realm u = chatRepository.realm;
        Realm t = chatRepository.realm;
        RealmQuery q = t.where(ChatMessageData.class);
        q.equalTo("messageID", i);
        ChatMessageData m = (ChatMessageData) q.findFirst();
        // An unknown message id is ignored without error. The setter changes the managed object,
        // so the new reaction is saved when the transaction commits.
        if (m != null) {
            m.setMessageReactionID(Integer.valueOf(i2));
        }
    }
}
