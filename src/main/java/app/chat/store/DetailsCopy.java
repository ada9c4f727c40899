package app.chat.store;

import app.data.realm.model.MessageModel;

/**
 * Writes a single MessageModel through l0, unlike the list copies that use n0; the model is passed
 * on as received.
 */
public final class DetailsCopy implements m.b.y.a {
    public final ChatRepository repository;
    public final MessageModel details;

    public DetailsCopy(ChatRepository chatRepository, MessageModel messageModel) {
        this.repository = chatRepository;
        this.details = messageModel;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        MessageModel messageModel = this.details;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageModel, "$d");
        chatRepository.realm.l0(messageModel);
    }
}
