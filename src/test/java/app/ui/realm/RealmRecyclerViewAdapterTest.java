/*
 * Verifies that RealmRecyclerViewAdapter turns each Realm write into the matching RecyclerView
 * range notification. The test writes threads through ChatRepository and its transaction classes
 * and queries them newest first by lastActivityAt. It wraps the live results in a minimal Adapter
 * and records each notification an observer receives as a short code: all, +start x count, -start
 * x count and ~start x count. It ends by checking that an adapter taken off the list hears no
 * later commits.
 */
package app.ui.realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chat.store.ChatRepository;
import app.chat.store.DeleteThread;
import app.chat.store.InsertMessage;
import app.chat.store.ToggleMuted;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import me.evtelor.app.data.network.model.MessageThreadData;

/** The live thread list: each commit reaches the adapter as the matching range notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealmRecyclerViewAdapterTest {

    /**
     * Empty views and a binding that does nothing are enough, because only the notifications are
     * under test.
     */
    static final class Adapter extends RealmRecyclerViewAdapter<MessageThreadData, RecyclerView.ViewHolder> {
        Adapter(RealmResults<MessageThreadData> threads) {
            // Both base-constructor flags are true, and the asserted events hold for the adapter
            // in this setup.
            super(threads, true, true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // collection is the base class's field holding the live results, so the count follows
            // each commit.
            return collection.size();
        }
    }

    /**
     * Builds an unmanaged thread that is not yet muted. Dates written as year-month-day sort by
     * date when compared as text, which the DESCENDING query relies on.
     */
    private static MessageThreadData thread(int id, String lastActivityAt) {
        MessageThreadData thread = new MessageThreadData();
        thread.setThreadID(id);
        thread.setLastActivityAt(lastActivityAt);
        thread.setMuted(false);
        return thread;
    }

    @Test
    public void commitsReachTheAdapterAsRangeNotifications() {
        // The random file name gives each run its own empty Realm, so no threads are left over
        // from earlier runs.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(UUID.randomUUID() + ".realm").build());
        ChatRepository chats = new ChatRepository(realm);
        realm.executeTransaction(new InsertMessage(chats, thread(1, "2024-01-01")));
        realm.executeTransaction(new InsertMessage(chats, thread(2, "2024-01-02")));
        RealmResults<MessageThreadData> threads = realm.where(MessageThreadData.class)
                .sort("lastActivityAt", Sort.DESCENDING).findAll();

        Adapter adapter = new Adapter(threads);
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { events.add("all"); }
            @Override public void onItemRangeInserted(int start, int count) { events.add("+" + start + "x" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { events.add("-" + start + "x" + count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { events.add("~" + start + "x" + count); }
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Idling delivers the results' first notification, recorded as "all"; only after it do
        // commits arrive as ranges.
        shadowOf(Looper.getMainLooper()).idle();

        // Traced newest first: thread 3 (01-03) lands at position 0, which gives +0x1, and the
        // list is then 3, 2, 1. Muting thread 1 then changes position 2 (~2x1), and deleting
        // thread 2 removes position 1 (-1x1).
        realm.executeTransaction(new InsertMessage(chats, thread(3, "2024-01-03")));
        realm.executeTransaction(new ToggleMuted(chats, 1));
        realm.executeTransaction(new DeleteThread(chats, 2));

        // The events are checked with no idling after the commits, so each commit's notification
        // has reached the observer by the time executeTransaction returns.
        assertEquals(List.of("all", "+0x1", "~2x1", "-1x1"), events);

        list.setAdapter(null);
        // Once detached, the adapter hears nothing, so the count stays at the four events above.
        realm.executeTransaction(new InsertMessage(chats, thread(4, "2024-01-04")));
        assertEquals(4, events.size());
        realm.close();
    }
}
