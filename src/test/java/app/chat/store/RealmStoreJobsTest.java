/*
 * Runs the app's Realm store transactions and repositories against a fresh, uniquely named Realm,
 * opened before each test and closed after it. The tests cover five areas: the saved session and
 * its token update, the logout wipe, the order and change sets of the thread list, date headers
 * and deletes of chat messages, and the discovery cache. The last test shows that a failing
 * transaction leaves nothing behind. Helpers build sessions, threads and messages with fixed
 * nested values, so each assertion can trace one value from write to read.
 */
package app.chat.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppExecutors;
import app.data.prefs.SettingsPrefs;
import app.data.realm.model.MessageModel;
import app.data.repository.MessageThreadRepository;
import app.data.realm.model.ThreadPage;
import app.data.realm.model.UserProfile2;
import io.realm.OrderedCollectionChangeSet;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;
import kotlin.jvm.internal.Ref;
import retrofit2.Retrofit;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.data.network.model.MessageThreadData;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;

/** The local-storage jobs, run through the app's own store transactions on the Realm stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealmStoreJobsTest {

    private Realm realm;

    @Before
    public void open() {
        // A random name keeps each test's data apart from the others.
        realm = Realm.getInstance(new RealmConfiguration.Builder().name(UUID.randomUUID() + ".realm").build());
    }

    @After
    public void close() {
        realm.close();
    }

    private static UserAuthDetails session(String access, String refresh) {
        URL url = new URL("large.jpg", "small.jpg", "medium.jpg");
        UserProfilePhoto photo = new UserProfilePhoto();
        photo.setId(7);
        photo.setUrl(url);
        UserProfileDetails profile = new UserProfileDetails();
        profile.setUserUID(42L);
        profile.setSupid("SUP42");
        profile.setProfilePhoto(photo);
        UserAuthDetails details = new UserAuthDetails();
        details.setEvtelorAccessToken(access);
        details.setEvtelorRefreshToken(refresh);
        details.setProfile(profile);
        return details;
    }

    /**
     * Each thread carries a partner profile, so inserting a thread also writes a
     * UserProfileDetails row.
     */
    private static MessageThreadData thread(int id, String lastActivityAt, Boolean frozen, long targetUid) {
        MessageThreadData thread = new MessageThreadData();
        thread.setThreadID(id);
        thread.setLastActivityAt(lastActivityAt);
        thread.setFrozen(frozen);
        thread.setMuted(false);
        UserProfileDetails target = new UserProfileDetails();
        target.setUserUID(targetUid);
        thread.setTarget(target);
        return thread;
    }

    /**
     * Every message has the content hi, subtype 1 and id 0. Only the time, the two user ids and
     * the digest vary.
     */
    private static ChatMessageData message(String timestamp, long source, long target, String digest) {
        return new ChatMessageData("1.0.0", timestamp, 0, source, target, 1, 0, "hi", digest);
    }

    @Test
    public void savedSessionReadsBackAndLaterSavesOnlyReplaceTheAccessToken() {
        UserDetailsRepository users = new UserDetailsRepository(realm);
        users.saveUserAuthDetails(session("access-1", "refresh-1"));

        UserAuthDetails stored = users.getUserAuthDetails();
        assertEquals("access-1", stored.getEvtelorAccessToken());
        assertEquals("refresh-1", stored.getEvtelorRefreshToken());
        assertEquals(42L, stored.getProfile().getUserUID());
        assertEquals("small.jpg", stored.getProfile().getProfilePhoto().getUrl().getSmall());

        // A second save changes only the access token. The refresh token stays refresh-1, and
        // there is still exactly one session row.
        users.saveUserAuthDetails(session("access-2", "refresh-2"));
        assertEquals("access-2", users.getAccessToken());
        assertEquals("refresh-1", users.getUserAuthDetails().getEvtelorRefreshToken());
        assertEquals(1, realm.where(UserAuthDetails.class).count());

        Ref.ObjectRef<String> supid = new Ref.ObjectRef<>();
        // The supid is read from the stored profile into the Ref.
        realm.executeTransaction(new FetchSupidTransaction(users, supid));
        assertEquals("SUP42", supid.element);
    }

    @Test
    public void logoutWipeEmptiesEveryTable() {
        UserDetailsRepository users = new UserDetailsRepository(realm);
        ChatRepository chats = new ChatRepository(realm);
        users.saveUserAuthDetails(session("a", "r"));
        // These three transactions put rows into the thread, thread page and message-model tables,
        // so every table below starts non-empty.
        realm.executeTransaction(new InsertMessage(chats, thread(1, "2024-01-01", false, 9)));
        realm.executeTransaction(new InsertThreadDigest(1, "cursor", chats));
        realm.executeTransaction(new DetailsCopy(chats, new MessageModel("{\"digest\":\"d1\"}")));

        users.clearAll();

        for (Class<? extends io.realm.RealmModel> type : Arrays.asList(UserAuthDetails.class, UserProfileDetails.class,
                UserProfilePhoto.class, URL.class, MessageThreadData.class, ThreadPage.class, MessageModel.class)) {
            // The class name is the failure message, so a failure names the table that was left
            // non-empty.
            assertEquals(type.getSimpleName(), 0, realm.where(type).count());
        }
        // With no session stored, the access token reads as null.
        assertNull(users.getAccessToken());
    }

    @Test
    public void threadsListFrozenLastThenNewestFirstAndTheListUpdatesAfterACommit() {
        ChatRepository chats = new ChatRepository(realm);
        realm.executeTransaction(new InsertMessage(chats, thread(1, "2024-01-01T10:00", false, 11)));
        realm.executeTransaction(new InsertMessage(chats, thread(2, "2024-01-03T10:00", true, 12)));
        realm.executeTransaction(new InsertMessage(chats, thread(3, "2024-01-02T10:00", false, 13)));
        // the same primary key replaces the thread instead of adding one
        realm.executeTransaction(new InsertMessage(chats, thread(1, "2024-01-01T11:00", false, 11)));

        Ref.ObjectRef<RealmResults<MessageThreadData>> ref = new Ref.ObjectRef<>();
        realm.executeTransaction(new MessageThreadQueryTransaction(ref, chats));
        RealmResults<MessageThreadData> threads = ref.element;
        // Unfrozen threads come newest first: 3 (2 Jan) before 1 (1 Jan). Frozen thread 2 comes
        // last even though its date is the newest.
        assertEquals(Arrays.asList(3, 1, 2), ids(threads));
        assertEquals("2024-01-01T11:00", threads.get(1).getLastActivityAt());

        List<OrderedCollectionChangeSet> changes = new ArrayList<>();
        threads.addChangeListener((results, changeSet) -> changes.add(changeSet));
        shadowOf(Looper.getMainLooper()).idle();
        // The first change set, delivered once the main looper idles, is INITIAL.
        assertEquals(OrderedCollectionChangeSet.State.INITIAL, changes.get(0).getState());

        realm.executeTransaction(new InsertMessage(chats, thread(4, "2024-01-04T10:00", false, 14)));
        // The results are live, so thread 4, the newest, is already at index 0 after the commit.
        assertEquals(Arrays.asList(4, 3, 1, 2), ids(threads));
        // The commit on this thread delivers its UPDATE change set without idling the looper
        // again.
        OrderedCollectionChangeSet update = changes.get(1);
        assertEquals(OrderedCollectionChangeSet.State.UPDATE, update.getState());
        assertEquals(0, update.getInsertionRanges()[0].startIndex);
        assertEquals(1, update.getInsertionRanges()[0].length);

        realm.executeTransaction(new ToggleMuted(chats, 3));
        // Thread 3 sits at index 1 in the order 4, 3, 1, 2, so the mute shows up as a change at
        // index 1.
        assertEquals(1, changes.get(2).getChanges()[0]);

        realm.executeTransaction(new DeleteThread(chats, 4));
        // Thread 4 was at index 0, so that is where the deletion is reported.
        assertEquals(0, changes.get(3).getDeletions()[0]);
        assertEquals(Arrays.asList(3, 1, 2), ids(threads));
    }

    private static List<Integer> ids(List<MessageThreadData> threads) {
        List<Integer> ids = new ArrayList<>();
        for (MessageThreadData thread : threads) {
            ids.add(thread.getThreadID());
        }
        return ids;
    }

    @Test
    public void aSavedMessageGetsItsDayHeaderAndDeletesTakeTheLastHeaderAndThreadWithThem() {
        ChatRepository chats = new ChatRepository(realm);
        MessageThreadRepository messages = new MessageThreadRepository(
                new Retrofit.Builder().baseUrl("http://localhost/").build().create(NetworkService.class),
                new AppExecutors(), new SettingsPrefs(RuntimeEnvironment.getApplication()));
        messages.setDatabase(realm);
        // Thread 1 exists before its messages are saved.
        realm.executeTransaction(new InsertMessage(chats, thread(1, "2024-01-02", false, 9)));
        messages.insertMessage(message("2024-01-01T10:00:00Z", 5, 9, "d1"), 1);
        messages.insertMessage(message("2024-01-01T11:00:00Z", 5, 9, "d2"), 1);
        // Two messages on 1 Jan and one on 2 Jan, plus one header for each day, make five rows.
        messages.insertMessage(message("2024-01-02T09:00:00Z", 9, 9, "d3"), 1);

        // Live results, so the size checks on 767 see later deletes.
        RealmResults<ChatMessageData> headers = realm.where(ChatMessageData.class).equalTo("messageSubType", 5).findAll();
        assertEquals(5, realm.where(ChatMessageData.class).count());
        assertEquals(Arrays.asList("2024-01-01", "2024-01-02"),
                Arrays.asList(headers.get(0).getTimestamp(), headers.get(1).getTimestamp()));

        // the server's ack finds the sent message by its digest
        realm.executeTransaction(new UpdateMessageDigest(chats, "d1", 77, "2024-01-01T10:00:05Z"));
        ChatMessageData acked = realm.where(ChatMessageData.class).equalTo("messageID", 77).findFirst();
        assertEquals("", acked.getDigest());

        // the last message of a day takes its header along; the last of the chat takes the thread
        messages.updateMessage(0, "d3");
        assertEquals(1, headers.size());
        messages.updateMessage(0, "d2");
        // Deleting d2 leaves message 77 and its 1 Jan header.
        assertEquals(2, realm.where(ChatMessageData.class).count());
        // a delete for a message this device never stored changes nothing
        messages.updateMessage(0, "gone");
        messages.updateMessage(78, null);
        assertEquals(2, realm.where(ChatMessageData.class).count());
        // Deleting message 77, the chat's last message, removes its header and thread 1 too.
        messages.updateMessage(77, null);
        assertEquals(0, realm.where(ChatMessageData.class).count());
        assertEquals(0, realm.where(MessageThreadData.class).count());
    }

    @Test
    public void deletingAChatRemovesItsMessagesInBothDirections() {
        ChatRepository chats = new ChatRepository(realm);
        // The page has a message from 5 to 9 with a null time, one from 9 to 5, and one from 5 to
        // 7.
        ArrayList<ChatMessageData> page = new ArrayList<>(Arrays.asList(
                message(null, 5, 9, "digest-1"), message("2024-01-01T10:00", 9, 5, ""), message("2024-01-01T10:01", 5, 7, "")));
        realm.executeTransaction(new ListCopy(chats, page));

        // Deleting the chat with 9 removes messages both sent to and sent by user 9.
        realm.executeTransaction(new ChatThreadDelete(chats, 9L));
        assertEquals(1, realm.where(ChatMessageData.class).count());
        assertEquals(Long.valueOf(7L), realm.where(ChatMessageData.class).findFirst().getTargetID());
    }

    @Test
    public void discoveryCacheUpsertsByUserAndFindsOrDeletesBySupid() {
        DiscoveryStore store = new DiscoveryStore(realm);
        store.insertDiscoveries(new ArrayList<>(Arrays.asList(
                new UserProfile2(1L, "AB", 0, "a.jpg", "S1", new Date(), 0),
                new UserProfile2(2L, "CD", 0, "c.jpg", "S2", new Date(), 0))));
        // Reinserting user 1 replaces the row instead of adding one, so two rows remain and user
        // 1's initials become AX.
        store.insertDiscoveries(new ArrayList<>(Arrays.asList(new UserProfile2(1L, "AX", 0, "b.jpg", "S1", new Date(), 0))));
        assertEquals(2, realm.where(UserProfile2.class).count());

        Ref.ObjectRef<UserProfile2> found = new Ref.ObjectRef<>();
        realm.executeTransaction(new FindBySupidTransaction(found, store, "S1"));
        assertEquals("AX", found.element.realmGet$initials());

        // The Ref passed in is not read afterwards.
        realm.executeTransaction(new DeleteByUserUidTransaction(new Ref.ObjectRef<>(), store, 2L));
        // With user 2 deleted, the lookup for S2 leaves null in found.
        realm.executeTransaction(new FindBySupidTransaction(found, store, "S2"));
        assertNull(found.element);

        // rows older than twelve hours expire
        long hour = 3_600_000L;
        store.insertDiscoveries(new ArrayList<>(Arrays.asList(
                new UserProfile2(3L, "EF", 0, "e.jpg", "S3", new Date(System.currentTimeMillis() - 13 * hour), 0),
                new UserProfile2(4L, "GH", 0, "g.jpg", "S4", new Date(System.currentTimeMillis() - 11 * hour), 0))));
        // The 13-hour-old row is removed and the 11-hour-old one kept. User 1, saved with the
        // current time, also stays.
        realm.executeTransaction(new ExpiredDiscoveryDelete(store));
        assertEquals(Arrays.asList(1L, 4L), uids(realm.where(UserProfile2.class).sort("userUID").findAll()));
    }

    private static List<Long> uids(List<UserProfile2> rows) {
        List<Long> uids = new ArrayList<>();
        for (UserProfile2 row : rows) {
            uids.add(row.realmGet$userUID());
        }
        return uids;
    }

    @Test
    public void aFailedTransactionLeavesNoNewObjectsBehind() {
        assertThrows(RealmException.class, () -> realm.executeTransaction(r -> {
            // Both inserts use thread id 1, so the second one throws a RealmException.
            r.insert(thread(1, "x", false, 1));
            r.insert(thread(1, "y", false, 1));
        }));
        // The transaction is cancelled when the exception is thrown, so neither the first thread
        // nor its nested profile remains.
        assertEquals(0, realm.where(MessageThreadData.class).count());
        assertEquals(0, realm.where(UserProfileDetails.class).count());
    }
}
