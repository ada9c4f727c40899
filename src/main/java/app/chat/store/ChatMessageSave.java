/*
 * Runs as a Realm transaction that stores one chat message and, when it is the first message of
 * its day in the conversation, first stores a date separator for that day. The conversation is
 * matched on messages whose targetID or sourceID equals the new message's targetID, and the day is
 * matched by a timestamp prefix built with ViewUtils.toDateString.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmQuery;

import app.ble.scan.ViewUtils;
import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class ChatMessageSave implements Realm.Transaction {
    public final ChatMessageData message;
    public final ChatRepository repository;

    public ChatMessageSave(ChatMessageData chatMessageData, ChatRepository chatRepository) {
        this.message = chatMessageData;
        this.repository = chatRepository;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatMessageData chatMessageData = this.message;
        ChatRepository chatRepository = this.repository;
        Intrinsics.checkNotNullParameter((Object) chatMessageData, "$data");
        Intrinsics.checkNotNullParameter((Object) chatRepository, "this$0");
        String date = ViewUtils.toDateString(chatMessageData.getTimestamp());
        Realm u = chatRepository.realm;
        Realm t = chatRepository.realm;
        RealmQuery q = t.where(ChatMessageData.class).beginGroup();
        q.equalTo("targetID", chatMessageData.getTargetID());
        q.or();
        q.equalTo("sourceID", chatMessageData.getTargetID());
        q.endGroup();
        // The prefix match limits the lookup to messages on the same day as the new one, while the
        // OR group covers messages in both directions of the conversation.
        q.beginsWith("timestamp", date);
        ChatMessageData dateMatchQuery = (ChatMessageData) q.findFirst();
        StringBuilder sb = new StringBuilder();
        sb.append("dateMatchQuery ");
        sb.append(dateMatchQuery);
        sb.append(" time1 ");
        sb.append(dateMatchQuery == null ? null : dateMatchQuery.getTimestamp());
        sb.append(" time2 ");
        sb.append(chatMessageData.getTimestamp());
        sb.append(" date : ");
        sb.append(date);
        sb.append(' ');
        Timber.d(sb.toString());
        // Insert a date separator message when none exists for this day yet
        if(dateMatchQuery == null) {
            int messageType = ChatAdapter.MessageType.CHAT_DATE_TIME.getValue();
            long sourceID = chatMessageData.getSourceID();
            Long targetID = chatMessageData.getTargetID();
            // The separator uses the same sourceID and targetID as the message and the
            // CHAT_DATE_TIME subtype, and the day string is passed in two argument positions.
            ChatMessageData m0Data = new ChatMessageData(null, date, 0, sourceID, targetID, messageType, 0, date, null, 325, null);
            Realm u1 = chatRepository.realm;
            u1.insertOrUpdate(m0Data);
        }
        chatRepository.realm.insertOrUpdate(chatMessageData);
    }
}
