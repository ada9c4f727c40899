/*
 * Reactions on a chat message, each with an int code from 0 to 4 that matches its declaration
 * position.
 */
package me.evtelor.app.enum_;

public enum ChatReaction {

    NONE(0),
    YOU_LIKED(1),
    FRIEND_LIKED(2),
    BOTH_LIKED(3),
    DOUBLE_TAP_MESSAGE(4);

    private final int value;

    ChatReaction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
