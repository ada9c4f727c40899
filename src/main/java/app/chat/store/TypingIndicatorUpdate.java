package app.chat.store;

import io.realm.RealmQuery;

import java.util.Date;

import app.ui.helpers.ProfileUiUtils;
import me.evtelor.app.data.network.model.MessageThreadData;

public final class TypingIndicatorUpdate implements m.b.y.a {
    public final ChatRepository repository;
    public final long userId;
    public final boolean typing;

    public TypingIndicatorUpdate(ChatRepository chatRepository, long j, boolean z) {
        this.repository = chatRepository;
        this.userId = j;
        this.typing = z;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        long j = this.userId;
        boolean z = this.typing;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");

        m.b.y u = chatRepository.realm;
        m.b.y t = chatRepository.realm;
        RealmQuery queryData = ProfileUiUtils.createRealmQuery(u, t, MessageThreadData.class);
        // Matched through the nested target.userUID field; only the first matching thread changes,
        // and no match changes nothing.
        queryData.g("target.userUID", j);
        MessageThreadData threadData = (MessageThreadData) queryData.j();
        if(threadData !=null){
            threadData.setTypingIndicatorStatus(z);
        }
        // The time is stamped only when typing starts; clearing the flag keeps the previous time.
        if (z && threadData != null) {
            threadData.setTypingIndicatorTime(new Date().getTime());
        }
    }
}
