package app.chat.store;

import io.realm.RealmQuery;

import app.models.ItemPosition;
import app.ui.helpers.ProfileUiUtils;
import me.evtelor.app.data.network.model.MessageFragments;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.ThreadDetails;

public final class ThreadUpdate implements m.b.y.a {
    public final ChatRepository repository;
    public final ThreadDetails details;
    public final String timestamp;

    public ThreadUpdate(ChatRepository chatRepository, ThreadDetails threadDetails, String str) {
        this.repository = chatRepository;
        this.details = threadDetails;
        this.timestamp = str;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        ChatRepository chatRepository = this.repository;
        ThreadDetails threadDetails = this.details;
        String str = this.timestamp;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadDetails, "$d");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$timestamp");
        m.b.y queryRealm = chatRepository.realm;
        m.b.y t = chatRepository.realm;
        RealmQuery queryData = ProfileUiUtils.createRealmQuery(queryRealm, t, MessageThreadData.class);
        queryData.f("threadID", threadDetails.getId());
        MessageThreadData threadData = (MessageThreadData) queryData.j();
        // Unknown thread: post an event so it gets loaded
        if(threadData == null){
            // No row is created here; the event carries only the thread ID, and nothing else runs
            // for it in this transaction.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ItemPosition(threadDetails.getId()));
        } else{
            // A known thread is always marked unread and gets the passed timestamp; the preview
            // text changes only when a message fragment is attached.
            threadData.setUnreadThread(true);
            MessageFragments messageFragment = threadData.getMessage();
            if(messageFragment != null){
                messageFragment.setContent(threadDetails.getContent());
            }
            threadData.setLastActivityAt(str);
        }
    }
}
