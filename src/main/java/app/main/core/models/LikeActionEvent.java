/*
 * An immutable value for a single like change: all four fields are set once in the constructor and
 * are only read afterwards.
 */
package app.main.core.models;

/**
 * A like added or taken back on a message, posted by the chat screen and sent by SocketService as
 * LIKE_ACTION: timeStamp is the other user's id, reaction the message's reaction before the change
 * and sync 1 when a like was added.
 */
public final class LikeActionEvent {
    public final long timeStamp;
    public final int messageId;
    public final int reaction;
    public final int sync;

    public LikeActionEvent(long timeStamp, int messageId, int reaction, int sync) {
        this.timeStamp = timeStamp;
        this.messageId = messageId;
        this.reaction = reaction;
        this.sync = sync;
    }
}
