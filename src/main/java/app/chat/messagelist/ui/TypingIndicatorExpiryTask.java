/*
 * Clears stale typing indicators and keeps the check going. Each run takes the realm from the
 * activity's view model, finds threads whose typing time is set and at least five seconds old, and
 * clears them in one transaction. It then reposts the activity's pending runnable five seconds
 * later.
 */
package app.chat.messagelist.ui;

import io.realm.Realm;
import io.realm.RealmResults;
import app.chat.store.ClearTypingIndicators;
import app.chat.store.ChatRepository;

import app.ble.scan.ViewUtils;


import java.util.Calendar;
import java.util.Date;


import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TypingIndicatorExpiryTask implements Runnable {
    public final MessageActivity activity;
    @Override
    public final void run() {
        MessageActivity thisActivity = activity;
        Intrinsics.checkNotNullParameter(thisActivity, "this$0");
        Realm realm = thisActivity.getViewModel().repository.database;
        // With no realm, the clearing is skipped but rescheduling still happens.
        if (realm != null) {
            final ChatRepository repository = ViewUtils.chatRepository(realm);

            // Typing indicators older than five seconds are expired
            final long timestamp = Calendar.getInstance().getTimeInMillis();
            // For example, at now = 100000 ms the cutoff is 95000: a thread at 94000 is cleared,
            // while threads at 96000 or 0 are kept.
            long expiryTime = new Date(timestamp - 5000).getTime();
            Realm repositoryRealm = repository.realm;
            // typingIndicatorTime <= expiryTime, and != 0: 0 is below any cutoff, so without this
            // condition every thread with a time of 0 would match.
            final RealmResults<MessageThreadData> expiredThreads = repositoryRealm.where(MessageThreadData.class)
                    .lessThanOrEqualTo("typingIndicatorTime", expiryTime)
                    .notEqualTo("typingIndicatorTime", 0L).findAll();

            // Loads the results before the transaction reads them.
            expiredThreads.load();

                repository.realm.executeTransaction(new ClearTypingIndicators(expiredThreads));

            timber.log.Timber.d("Item : " + expiredThreads + " ");

        }
        // If the activity's pending runnable is null, nothing further is scheduled.
        Runnable pendingRunnable = thisActivity.pendingRunnable;
        if (pendingRunnable != null) {
            thisActivity.handler.postDelayed(pendingRunnable, 5000L);
        }
    }
    public TypingIndicatorExpiryTask(MessageActivity activity) {
        this.activity = activity;
    }
}
