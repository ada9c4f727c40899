/*
 * Runs as a Realm transaction that deletes one stored chat message and then tidies what it leaves
 * behind. After the delete it looks up the messages for the same target whose timestamp starts
 * with the deleted message's date, and if the only one left is a date separator, that separator is
 * deleted too. Finally, when one or no messages remain for the target, every thread record whose
 * target user matches is removed.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class ChatMessageDelete implements Realm.Transaction {
    public final ChatMessageData message;
    public final ChatRepository repository;
    public final Long targetId;

    public ChatMessageDelete(ChatMessageData chatMessageData, ChatRepository chatRepository, Long l) {
        this.message = chatMessageData;
        this.repository = chatRepository;
        this.targetId = l;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatMessageData query = this.message;
        ChatRepository chatRepository = this.repository;
        Long targetId = this.targetId;
        String tempDateTime = null;

        Intrinsics.checkNotNullParameter(query, "$query");
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        // The timestamp is read before deleteFromRealm because a deleted managed object can no
        // longer be read.
        String time = query.getTimestamp();
        if(time != null){
            // Date part (yyyy-MM-dd) of the timestamp
            tempDateTime = time.substring(0,10);
        }
        query.deleteFromRealm();

        Realm t = chatRepository.realm;
        RealmQuery queryData = t.where(ChatMessageData.class);
        queryData.equalTo("targetID", targetId);
        queryData.beginsWith("timestamp", tempDateTime);
        ChatMessageData messageData = (ChatMessageData) queryData.findFirst();
        RealmQuery queryData2 = t.where(ChatMessageData.class);
        queryData2.equalTo("targetID", targetId);
        queryData2.beginsWith("timestamp", tempDateTime);
        // Counted after the delete, so the deleted message is not included; for example, a day
        // holding a separator and one text message counts 1 once the text is gone.
        long dateCount  = queryData2.count();

        Timber.d(Intrinsics.stringPlus("Count ", dateCount));
        // Drop the date separator when it is the only message left for that day
        if (!(messageData == null || dateCount != 1 || messageData.getMessageSubType() != ChatAdapter.MessageType.CHAT_DATE_TIME.getValue())) {
            messageData.deleteFromRealm();
        }

        Realm tReal = chatRepository.realm;
        RealmQuery q = tReal.where(ChatMessageData.class);
        q.equalTo("targetID", targetId);
        // This count covers all days for the target, so a single message left over from another
        // day also leads to the thread records being dropped.
        long dateCount2 = q.count();
        if(dateCount2 <= 1){
            Realm tReal2 = chatRepository.realm;
            RealmQuery q2 = tReal2.where(MessageThreadData.class);
            q2.equalTo("target.userUID", targetId);
            RealmResults res = q2.findAll();
            res.deleteAllFromRealm();
        }
    }
}
