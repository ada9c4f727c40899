/*
 * Message operations, each tagged with a fixed int id from 1 to 11, which is one more than its
 * declaration position, so SEND is 1 and DELETE is 11.
 */
package me.evtelor.app.enum_;

public enum MessageAction {

    SEND(1),
    UNSEND(2),
    REACTION(3),
    READ(4),
    GET(5),
    GET_THREAD_INFO(6),
    LIST_ACTIVE_THREAD(7),
    LIST_FROZEN_THREAD(8),
    MUTE(9),
    UNMUTE(10),
    DELETE(11);

    private final int id;

    MessageAction(int id) {
        this.id = id;

    }

    public final int getId() {
        return id;
    }

    /**
     * Builds a new array on each call with all eleven actions in declaration order, so a caller
     * that changes it affects no other caller.
     */
    public static final MessageAction[] getAllActions() {

        return new MessageAction[]{
                SEND,
                UNSEND,
                REACTION,
                READ,
                GET,
                GET_THREAD_INFO,
                LIST_ACTIVE_THREAD,
                LIST_FROZEN_THREAD,
                MUTE,
                UNMUTE,
                DELETE};
    }
}
