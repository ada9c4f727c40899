package app.chat.store;

/**
 * Passes the whole list to the repository's realm in one n0 call rather than item by item.
 */
public final class RealmCopy implements m.b.y.a {
    public final ChatRepository repository;
    public final m.b.c0 items;

    public RealmCopy(ChatRepository chatRepository, m.b.c0 realmList) {
        this.repository = chatRepository;
        this.items = realmList;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        m.b.c0 realmList = this.items;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realmList, "$d");
        chatRepository.realm.n0(realmList);
    }
}
