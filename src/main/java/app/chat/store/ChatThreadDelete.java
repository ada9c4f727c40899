package app.chat.store;

import io.realm.RealmQuery;

import app.ui.helpers.ProfileUiUtils;
import me.evtelor.app.data.network.model.ChatMessageData;

/**
 * Acts on ChatMessageData rows for one user ID; that ID is compared against both targetID and
 * sourceID.
 */
public final class ChatThreadDelete implements m.b.y.a {
    public final ChatRepository repository;
    public final long userId;

    public ChatThreadDelete(ChatRepository chatRepository, long j) {
        this.repository = chatRepository;
        this.userId = j;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        long j = this.userId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        m.b.y u = chatRepository.realm;
        m.b.y t = chatRepository.realm;
        RealmQuery queryData = ProfileUiUtils.createAndPrepareQuery(u, t, ChatMessageData.class);
        queryData.g("targetID", j);
        queryData.k();
        queryData.g("sourceID", j);
        queryData.e();
        m.b.j0 deleteQuery = queryData.i();

        // The log below runs only after this call returns, so it records the user ID of a
        // completed step.
        deleteQuery.d();
        StringBuilder sb = new StringBuilder();
        sb.append("Delete Individual Chat ");
        sb.append(j);
        timber.log.Timber.d(sb.toString());
    }
}
