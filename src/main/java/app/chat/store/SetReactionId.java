/*
 * A Realm transaction that sets a message's reaction ID to 4; ChatRepository runs it only on
 * messages whose reaction ID is 0.
 */
package app.chat.store;

import io.realm.Realm;
import me.evtelor.app.data.network.model.ChatMessageData;

public final class SetReactionId implements Realm.Transaction {
    public final ChatMessageData message;

    @Override
    public final void execute(Realm transactionRealm) {
        message.setMessageReactionID(4);
    }

    public SetReactionId(ChatMessageData message) {
        this.message = message;
    }
}
