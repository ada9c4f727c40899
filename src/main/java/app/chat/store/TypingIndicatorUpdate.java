/*
 * Runs as a Realm transaction that sets the typing flag on the thread whose target user matches
 * the given id, and does nothing if no such thread is stored.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

import me.evtelor.app.data.network.model.MessageThreadData;

public final class TypingIndicatorUpdate implements Realm.Transaction {
    public final ChatRepository repository;
    public final long userId;
    public final boolean typing;

    public TypingIndicatorUpdate(ChatRepository chatRepository, long j, boolean z) {
        this.repository = chatRepository;
        this.userId = j;
        this.typing = z;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        long j = this.userId;
        boolean z = this.typing;
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");

        Realm u = chatRepository.realm;
        Realm t = chatRepository.realm;
        RealmQuery queryData = t.where(MessageThreadData.class);
        queryData.equalTo("target.userUID", j);
        MessageThreadData threadData = (MessageThreadData) queryData.findFirst();
        if(threadData !=null){
            threadData.setTypingIndicatorStatus(z);
        }
        // The time is stamped only when typing starts. When typing stops, the flag is cleared but
        // the last recorded time stays; for example, a start at t=1000 stores 1000, and a later
        // stop leaves 1000 in place.
        if (z && threadData != null) {
            threadData.setTypingIndicatorTime(new Date().getTime());
        }
    }
}
