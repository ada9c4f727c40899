/*
 * Runs as a Realm transaction that writes every element of a RealmList to the repository's Realm
 * with one insertOrUpdate call. It is the RealmList counterpart of ListCopy and, like it, updates
 * objects that share an existing primary key.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import io.realm.RealmList;

public final class RealmCopy implements Realm.Transaction {
    public final ChatRepository repository;
    public final RealmList items;

    public RealmCopy(ChatRepository chatRepository, RealmList realmList) {
        this.repository = chatRepository;
        this.items = realmList;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        RealmList realmList = this.items;
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        Intrinsics.checkNotNullParameter(realmList, "$d");
        chatRepository.realm.insertOrUpdate(realmList);
    }
}
