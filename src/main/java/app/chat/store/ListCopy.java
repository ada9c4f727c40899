package app.chat.store;

import java.util.ArrayList;

public final class ListCopy implements m.b.y.a {
    public final ChatRepository repository;
    public final ArrayList items;

    public ListCopy(ChatRepository chatRepository, ArrayList arrayList) {
        this.repository = chatRepository;
        this.items = arrayList;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        ArrayList arrayList = this.items;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "$data");
        chatRepository.realm.n0(arrayList);
    }
}
