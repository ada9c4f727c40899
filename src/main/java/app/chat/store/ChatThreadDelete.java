/*
 * Runs as a Realm transaction that removes the whole stored conversation with one user. Every
 * ChatMessageData whose targetID or sourceID equals the given id is deleted in one bulk call, and
 * then the id is logged.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.ChatMessageData;

public final class ChatThreadDelete implements Realm.Transaction {
    public final ChatRepository repository;
    public final long userId;

    public ChatThreadDelete(ChatRepository chatRepository, long j) {
        this.repository = chatRepository;
        this.userId = j;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        long j = this.userId;
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        Realm u = chatRepository.realm;
        Realm t = chatRepository.realm;
        // The begin and end group keep the OR between targetID and sourceID together, so messages
        // both sent to and received from the user are matched.
        RealmQuery queryData = t.where(ChatMessageData.class).beginGroup();
        queryData.equalTo("targetID", j);
        queryData.or();
        queryData.equalTo("sourceID", j);
        queryData.endGroup();
        RealmResults deleteQuery = queryData.findAll();

        deleteQuery.deleteAllFromRealm();
        StringBuilder sb = new StringBuilder();
        sb.append("Delete Individual Chat ");
        sb.append(j);
        Timber.d(sb.toString());
    }
}
