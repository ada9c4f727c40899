package app.chat.store;

import io.realm.RealmQuery;

import app.ui.helpers.ProfileUiUtils;
import me.evtelor.app.data.network.model.ChatMessageData;

public final class ReactionUpdate implements m.b.y.a {
    public final ChatRepository repository;
    public final int messageId;
    public final int reactionId;

    public ReactionUpdate(ChatRepository chatRepository, int i, int i2) {
        this.repository = chatRepository;
        this.messageId = i;
        this.reactionId = i2;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        int i = this.messageId;
        int i2 = this.reactionId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) chatRepository, "this$0");
        m.b.y u = chatRepository.realm;
        m.b.y t = chatRepository.realm;
        // Both realm arguments are the repository's realm; the transactionRealm parameter is not
        // read here.
        RealmQuery q = ProfileUiUtils.createRealmQuery(u, t, ChatMessageData.class);
        q.f("messageID", i);
        ChatMessageData m = (ChatMessageData) q.j();
        // When no stored message has this messageID, the reaction ID is dropped and no message is
        // created.
        if (m != null) {
            m.setMessageReactionID(Integer.valueOf(i2));
        }
    }
}
