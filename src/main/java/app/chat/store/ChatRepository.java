package app.chat.store;

import app.data.realm.model.ThreadPage;

import io.realm.RealmQuery;
import io.realm.Sort;

import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.data.network.model.MessageThreadData;

import util.gen.shared.outline.Outlined;

public final class ChatRepository {
    public final m.b.y realm;

    public ChatRepository(m.b.y realm) {
        this.realm = realm;
    }

    /**
     * Finds the earliest subtype-2 message linked to messageID. Its reaction id is set only when
     * the thread has no next page cursor.
     */
    public final void handleDoubleTap(long messageID, int threadID) {
        m.b.y realm = this.realm;
        RealmQuery query = Outlined.where(realm, realm, ChatMessageData.class);
        // targetID and sourceID are both compared against messageID. Sorting by timestamp
        // ascending makes the oldest match the one returned.
        query.g("targetID", messageID);
        query.k();
        query.g("sourceID", messageID);
        query.b.c();
        query.f("messageSubType", 2);
        query.l("timestamp", Sort.ASCENDING);
        ChatMessageData result = (ChatMessageData) query.j();

        // The thread looked up here is only used in the log line below.
        m.b.y threadRealm = this.realm;
        RealmQuery threadQuery = Outlined.where(threadRealm, threadRealm, MessageThreadData.class);
        threadQuery.f("threadID", threadID);
        MessageThreadData pageQuery = (MessageThreadData) threadQuery.j();

        timber.log.Timber.d(Outlined.newBuilder("Double tap query ")
                .append(result == null ? (Object) null : (Object) result.getMessageContent()).append(" id ")
                .append(result == null ? null : Integer.valueOf(result.getMessageID())).append(" threadID ")
                .append(threadID).append(" pageCursorQuery ").append(pageQuery).toString());

        m.b.y pageRealm = this.realm;
        RealmQuery pageVarQuery = Outlined.where(pageRealm, pageRealm, ThreadPage.class);
        pageVarQuery.f("threadID", threadID);
        ThreadPage pageVar = (ThreadPage) pageVarQuery.j();
        String nextPageCursor = pageVar == null ? null : pageVar.getNextPageCursor();

        // Only update the reaction when there is no further page to load.
        if (nextPageCursor == null || nextPageCursor.length() == 0) {
            timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Reaction ID ",
                    result != null ? Integer.valueOf(result.getMessageReactionID()) : null));
            // Only a reaction id of 0 is replaced. SetReactionId writes 4, so a repeated double
            // tap changes nothing.
            if (result != null && result.getMessageReactionID() == 0) {
                timber.log.Timber.d("Message reaction updated");
                this.realm.g0(new SetReactionId(result));
            }
        }
    }
}
