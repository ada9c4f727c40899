/*
 * Runs as a Realm transaction that applies an incoming message to its stored thread, looked up by
 * threadID. If the thread is stored, it is marked unread, its message fragment gets the new
 * content when a fragment is present, and its last-activity time becomes the given timestamp. If
 * no thread with that id is stored, nothing is written and an ItemPosition event carrying the id
 * is posted on the default EventBus instead.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import io.realm.Realm;
import io.realm.RealmQuery;

import app.models.ItemPosition;
import me.evtelor.app.data.network.model.MessageFragments;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.ThreadDetails;

public final class ThreadUpdate implements Realm.Transaction {
    public final ChatRepository repository;
    public final ThreadDetails details;
    public final String timestamp;

    public ThreadUpdate(ChatRepository chatRepository, ThreadDetails threadDetails, String str) {
        this.repository = chatRepository;
        this.details = threadDetails;
        this.timestamp = str;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        ChatRepository chatRepository = this.repository;
        ThreadDetails threadDetails = this.details;
        String str = this.timestamp;
        Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        Intrinsics.checkNotNullParameter(threadDetails, "$d");
        Intrinsics.checkNotNullParameter(str, "$timestamp");
        Realm queryRealm = chatRepository.realm;
        Realm t = chatRepository.realm;
        RealmQuery queryData = t.where(MessageThreadData.class);
        queryData.equalTo("threadID", threadDetails.getId());
        MessageThreadData threadData = (MessageThreadData) queryData.findFirst();
        // Unknown thread: post an event so it gets loaded
        if(threadData == null){
            EventBus.getDefault().post(new ItemPosition(threadDetails.getId()));
        } else{
            threadData.setUnreadThread(true);
            MessageFragments messageFragment = threadData.getMessage();
            if(messageFragment != null){
                messageFragment.setContent(threadDetails.getContent());
            }
            // The timestamp string is stored exactly as given, without parsing, so its format must
            // match what other readers of lastActivityAt expect.
            threadData.setLastActivityAt(str);
        }
    }
}
