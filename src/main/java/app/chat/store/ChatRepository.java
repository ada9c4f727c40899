/*
 * Holds the Realm instance that this package's transaction classes reach through their repository
 * field, and handles a double tap on a message. handleDoubleTap finds the oldest message of
 * subtype 2 whose targetID or sourceID equals the tapped ID and logs it together with the thread
 * record. It then reads the thread's stored ThreadPage cursor. When that cursor is missing or
 * empty, it runs SetReactionId on the found message if that message's reaction ID is still 0.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import app.data.realm.model.ThreadPage;

import io.realm.RealmQuery;
import io.realm.Sort;

import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.data.network.model.MessageThreadData;


public final class ChatRepository {
    public final Realm realm;

    public ChatRepository(Realm realm) {
        this.realm = realm;
    }

    public final void handleDoubleTap(long messageID, int threadID) {
        Realm realm = this.realm;
        // beginGroup and endGroup bracket the OR, so the query reads (targetID = id OR sourceID =
        // id) AND messageSubType = 2, and the subtype filter applies to both ID matches.
        RealmQuery query = realm.where(ChatMessageData.class).beginGroup();
        query.equalTo("targetID", messageID);
        query.or();
        query.equalTo("sourceID", messageID);
        query.endGroup();
        query.equalTo("messageSubType", 2);
        // Ascending timestamp order makes findFirst return the oldest match, or null when nothing
        // matches.
        query.sort("timestamp", Sort.ASCENDING);
        ChatMessageData result = (ChatMessageData) query.findFirst();

        Realm threadRealm = this.realm;
        RealmQuery threadQuery = threadRealm.where(MessageThreadData.class);
        threadQuery.equalTo("threadID", threadID);
        MessageThreadData pageQuery = (MessageThreadData) threadQuery.findFirst();

        Timber.d(new StringBuilder("Double tap query ")
                .append(result == null ? (Object) null : (Object) result.getMessageContent()).append(" id ")
                .append(result == null ? null : Integer.valueOf(result.getMessageID())).append(" threadID ")
                .append(threadID).append(" pageCursorQuery ").append(pageQuery).toString());

        Realm pageRealm = this.realm;
        RealmQuery pageVarQuery = pageRealm.where(ThreadPage.class);
        pageVarQuery.equalTo("threadID", threadID);
        ThreadPage pageVar = (ThreadPage) pageVarQuery.findFirst();
        String nextPageCursor = pageVar == null ? null : pageVar.getNextPageCursor();

        // Only update the reaction when there is no further page to load.
        if (nextPageCursor == null || nextPageCursor.length() == 0) {
            Timber.d(Intrinsics.stringPlus("Reaction ID ",
                    result != null ? Integer.valueOf(result.getMessageReactionID()) : null));
            // The reaction is set only while it is 0, so a second double tap on the same message
            // finds 4 and changes nothing.
            if (result != null && result.getMessageReactionID() == 0) {
                Timber.d("Message reaction updated");
                // executeTransaction runs SetReactionId synchronously on this Realm, which sets
                // the reaction ID to 4.
                this.realm.executeTransaction(new SetReactionId(result));
            }
        }
    }
}
