/*
 * Runs as a Realm transaction that writes one MessageModel to the repository's Realm. It uses
 * insert rather than the insertOrUpdate used by the sibling transactions, so it does not overwrite
 * an existing object with the same primary key.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import app.data.realm.model.MessageModel;

public final class DetailsCopy implements Realm.Transaction {
    public final ChatRepository repository;
    public final MessageModel details;

    public DetailsCopy(ChatRepository chatRepository, MessageModel messageModel) {
        this.repository = chatRepository;
        this.details = messageModel;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        MessageModel messageModel = this.details;
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        Intrinsics.checkNotNullParameter(messageModel, "$d");
        chatRepository.realm.insert(messageModel);
    }
}
