package app.chat.messagelist.ui;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import app.chat.store.ClearTypingIndicators;
import app.chat.store.ChatRepository;

import app.ble.scan.ViewUtils;

import io.realm.RealmFieldType;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.Calendar;
import java.util.Date;

import app.data.realm.i0;

import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears typing indicators on threads whose typing time is at least five seconds old, then
 * reschedules itself on the activity's handler.
 */
public final class TypingIndicatorExpiryTask implements Runnable {
    public final MessageActivity activity;
    @Override
    public final void run() {
        MessageActivity thisActivity = activity;
        Intrinsics.checkNotNullParameter(thisActivity, "this$0");
        Realm realm = thisActivity.getViewModel().repository.realm;
        // With no realm the query is skipped, but the rescheduling below still runs.
        if (realm != null) {
            final ChatRepository repository = ViewUtils.chatRepository(realm);

            // Typing indicators older than five seconds are expired
            final long timestamp = Calendar.getInstance().getTimeInMillis();
            // Example: at a current time of 100000 ms the cutoff is 95000, so times up to and
            // including 95000 match.
            long expiryTime = new Date(timestamp - 5000).getTime();
            Realm repositoryRealm = repository.realm;
            repositoryRealm.checkIfValid();
            DescriptorOrdering ordering = new DescriptorOrdering();
            i0 schema;
            TableQuery query;
            if (!e0.class.isAssignableFrom(MessageThreadData.class)) {
                schema = null;
                query = null;
            } else {
                schema = repositoryRealm.x.e(MessageThreadData.class);
                Table table = schema.c_3;
                long nativeWhere = table.nativeWhere(table.o);
                query = new TableQuery(table.p, table, nativeWhere);
            }
            // typingIndicatorTime <= expiryTime
            repositoryRealm.checkIfValid();
            RealmFieldType[] types = new RealmFieldType[1];
            RealmFieldType type = types[0] = RealmFieldType.INTEGER;
            m.b.n0.r.c timeDescriptor = schema.b("typingIndicatorTime", types);
            long[] columnKeys = timeDescriptor.d();
            long[] tablePointers = timeDescriptor.e();
            query.nativeLessEqual(query.o, columnKeys, tablePointers, expiryTime);
            query.p = false;
            // typingIndicatorTime != 0
            repositoryRealm.checkIfValid();
            // Zero is excluded because 0 is below any cutoff, so without this condition every
            // thread with a time of 0 would match.
            Long unsetTime = 0L;
            repositoryRealm.checkIfValid();
            m.b.n0.r.c unsetDescriptor = schema.b("typingIndicatorTime", type);
            // unsetTime is always 0L here, so only the not-equal branch runs.
            if (unsetTime == null) {
                long[] keys = unsetDescriptor.d();
                long[] pointers = unsetDescriptor.e();
                query.nativeIsNotNull(query.o, keys, pointers);
                query.p = false;
            } else {
                long[] keys = unsetDescriptor.d();
                long[] pointers = unsetDescriptor.e();
                long unsetValue = unsetTime;
                query.nativeNotEqual(query.o, keys, pointers, unsetValue);
                query.p = false;
            }
            repositoryRealm.checkIfValid();
            repositoryRealm.a();
            OsSharedRealm sharedRealm = repositoryRealm.s;
            query.a();
            long nativeResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.o, ordering.n);
            OsResults results = new OsResults(sharedRealm, query.n, nativeResults);
            final RealmResults<MessageThreadData> expiredThreads = new RealmResults<>(repositoryRealm, results, MessageThreadData.class);

            expiredThreads.load();

                repository.realm.executeTransaction(new ClearTypingIndicators(expiredThreads));

            timber.log.Timber.d("Item : " + expiredThreads + " ");

        }
        // Reschedules only while the activity holds a pending runnable. The five-second delay
        // matches the expiry window.
        Runnable pendingRunnable = thisActivity.pendingRunnable;
        if (pendingRunnable != null) {
            thisActivity.handler.postDelayed(pendingRunnable, 5000L);
        }
    }
    public TypingIndicatorExpiryTask(MessageActivity activity) {
        this.activity = activity;
    }
}
