package app.chat.store;

import io.realm.RealmQuery;

import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class ChatMessageDelete implements m.b.y.a {
    public final ChatMessageData message;
    public final ChatRepository repository;
    public final Long targetId;

    public ChatMessageDelete(ChatMessageData chatMessageData, ChatRepository chatRepository, Long l) {
        this.message = chatMessageData;
        this.repository = chatRepository;
        this.targetId = l;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatMessageData query = this.message;
        ChatRepository chatRepository = this.repository;
        Long targetId = this.targetId;
        // Stays null when the deleted message has no timestamp.
        String tempDateTime = null;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "$query");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        String time = query.getTimestamp();
        if(time != null){
            // Date part (yyyy-MM-dd) of the timestamp
            tempDateTime = time.substring(0,10);
        }
        // The timestamp is read first because a Realm object cannot be accessed after
        // deleteFromRealm.
        query.deleteFromRealm();

        m.b.y t = chatRepository.realm;
        t.c();
        RealmQuery queryData = new RealmQuery(t,ChatMessageData.class);
        queryData.g("targetID", targetId);
        queryData.b("timestamp", tempDateTime);
        ChatMessageData messageData = (ChatMessageData) queryData.j();
        t.c();
        RealmQuery queryData2 = new RealmQuery(t,ChatMessageData.class);
        queryData2.g("targetID", targetId);
        queryData2.b("timestamp", tempDateTime);
        // Counted after the delete, so a count of 1 means a single message remains for that day.
        long dateCount  = queryData2.c();

        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Count ", dateCount));
        // Drop the date separator when it is the only message left for that day
        if (!(messageData == null || dateCount != 1 || messageData.getMessageSubType() != ChatAdapter.MessageType.CHAT_DATE_TIME.getValue())) {
            messageData.deleteFromRealm();
        }

        m.b.y tReal = chatRepository.realm;
        tReal.c();
        RealmQuery q = new RealmQuery(tReal,ChatMessageData.class);
        q.g("targetID", targetId);
        long dateCount2 = q.c();
        // With at most one message left for this target, the thread whose target.userUID matches
        // is removed too.
        if(dateCount2 <= 1){
            m.b.y tReal2 = chatRepository.realm;
            tReal2.c();
            RealmQuery q2 = new RealmQuery(tReal2,MessageThreadData.class);
            q2.g("target.userUID", targetId);
            m.b.j0 res = q2.i();
            res.d();
        }
    }
}
