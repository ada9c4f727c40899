/*
 * Relationship states between the user and another person, from none through a sent or received
 * friend request to friends, with ids 1 to 4.
 */
package me.evtelor.app.enum_;

public enum UserRelation {

    NONE(1),
    FRIEND_REQ_SEND(2),
    FRIEND_REQ_RECEIVED(3),
    ALREADY_FRIENDS(4);

    private int id;

    UserRelation(int id) {
        this.id = id;
    }

    /**
     * Returns a fresh array of all four relations in declaration order on every call.
     */
    public static final UserRelation[] getAllRelations() {

        return new UserRelation[]{
                NONE,
                FRIEND_REQ_SEND,
                FRIEND_REQ_RECEIVED,
                ALREADY_FRIENDS,
        };
    }
}
