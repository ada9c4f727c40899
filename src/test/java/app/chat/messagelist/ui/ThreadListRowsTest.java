/*
 * Checks FriendsAdapter's rows against three threads in a throwaway Realm. The threads are stored
 * through InsertMessage transactions and read back through MessageThreadQueryTransaction. They are
 * then bound in a RecyclerView shown on a real activity. The listener records open and delete taps
 * in calls, and a final rebind checks that a recycled holder drops the unread background.
 */
package app.chat.messagelist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.chat.store.ChatRepository;
import app.chat.store.InsertMessage;
import app.chat.store.MessageThreadQueryTransaction;
import app.ui.ListOnScreenKt;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import kotlin.jvm.internal.Ref;
import me.evtelor.app.R;
import me.evtelor.app.data.network.model.MessageFragments;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.UserProfileDetails;

/** The thread list: newest thread first, typing and frozen rows, muted and unread marks, taps to open and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadListRowsTest {
    /**
     * Holds entries such as "open 1" or "delete 1", in the order the taps happened.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Target uid is 100 + id, the name is "Friend id" and the last message is the text "last id",
     * so each row can be told apart by its texts.
     */
    private static MessageThreadData thread(int id, String at, boolean frozen, boolean typing, boolean muted, boolean unread) {
        MessageThreadData thread = new MessageThreadData();
        thread.setThreadID(id);
        thread.setLastActivityAt(at);
        thread.setFrozen(frozen);
        thread.setMuted(muted);
        thread.setUnreadThread(unread);
        thread.setTypingIndicatorStatus(typing);
        thread.setMessage(new MessageFragments(1, "last " + id, "utf-8"));
        UserProfileDetails target = new UserProfileDetails();
        target.setUserUID(100 + id);
        target.setFullName("Friend " + id);
        thread.setTarget(target);
        return thread;
    }

    @Test
    public void rowsShowThreadStateAndRouteTaps() {
        // A random file name gives each run an empty Realm of its own, closed at the end of the
        // test.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(UUID.randomUUID() + ".realm").build());
        ChatRepository chats = new ChatRepository(realm);
        // By last activity, thread 2 is latest, then 1, then 3. With newest first, the rows read
        // thread 2 (typing, unread), thread 1 (muted), thread 3 (frozen).
        realm.executeTransaction(new InsertMessage(chats, thread(1, "2026-12-14T10:00:00.000000+00:00", false, false, true, false)));
        realm.executeTransaction(new InsertMessage(chats, thread(2, "2026-12-15T10:00:00.000000+00:00", false, true, false, true)));
        realm.executeTransaction(new InsertMessage(chats, thread(3, "2026-12-13T10:00:00.000000+00:00", true, false, false, false)));
        // The query transaction returns nothing, so it hands its results back through this
        // reference's element.
        Ref.ObjectRef<RealmResults<MessageThreadData>> threads = new Ref.ObjectRef<>();
        realm.executeTransaction(new MessageThreadQueryTransaction(threads, chats));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsAdapter adapter = new FriendsAdapter(activity, threads.element, new MessageListListener() {
            @Override public void onThreadOpened(MessageThreadData data, int position) { calls.add("open " + data.getThreadID()); }
            @Override public void showEmptyState(boolean isEmpty) { }
            @Override public void onDeleteClicked(int threadId, MessageThreadData data, int position) { calls.add("delete " + threadId); }
        });
        // Laid out 1200 tall, enough for all three rows to be bound, so
        // findViewHolderForAdapterPosition finds each of them.
        RecyclerView list = ListOnScreenKt.showInList(activity, adapter, 1200);

        MessageViewHolder newest = (MessageViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Friend 2", newest.userName.getText().toString());
        // A typing thread shows a typing label in place of its last message, and its unread state
        // gives the row a background.
        assertEquals("Typing...", newest.lastMessage.getText().toString());
        assertEquals(View.VISIBLE, newest.unreadIndicator.getVisibility());
        assertNotNull(newest.itemView.getBackground());
        MessageViewHolder muted = (MessageViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("last 1", muted.lastMessage.getText().toString());
        assertEquals(View.VISIBLE, muted.muteIcon.getVisibility());
        MessageViewHolder frozen = (MessageViewHolder) list.findViewHolderForAdapterPosition(2);
        // The frozen thread's row shows a fixed account name instead of its target's "Friend 3".
        assertEquals("Corvane Account", ((TextView) frozen.userName).getText().toString());

        muted.container.performClick();
        // Opens the swipe row without animation so its delete icon takes the click at once.
        muted.swipeLayout.open(false);
        muted.deleteIcon.performClick();
        assertEquals(List.of("open 1", "delete 1"), calls);

        // The unread row recycled for a read thread loses its highlight.
        adapter.onBindViewHolder(newest, 1);
        // Position 1 holds the muted, read thread 1, so the bind above must clear the background
        // left from the unread thread 2.
        assertNull(newest.itemView.getBackground());
        realm.close();
    }
}
