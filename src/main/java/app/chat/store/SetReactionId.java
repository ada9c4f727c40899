package app.chat.store;

import me.evtelor.app.data.network.model.ChatMessageData;

public final class SetReactionId implements m.b.y.a {
    public final ChatMessageData message;

    @Override
    public final void a(m.b.y transactionRealm) {
        // Writes reaction id 4 whatever the current value is.
        message.setMessageReactionID(4);
    }

    public SetReactionId(ChatMessageData message) {
        this.message = message;
    }
}
