/*
 * Runs as a Realm transaction that writes a whole list of objects to the repository's Realm in one
 * insertOrUpdate call, so objects with an existing primary key are updated in place and the rest
 * are added.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import java.util.ArrayList;

public final class ListCopy implements Realm.Transaction {
    public final ChatRepository repository;
    public final ArrayList items;

    public ListCopy(ChatRepository chatRepository, ArrayList arrayList) {
        this.repository = chatRepository;
        this.items = arrayList;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$data");
        chatRepository.realm.insertOrUpdate(arrayList);
    }
}
