/*
 * Notification kinds with int type codes that do not follow declaration order: FRIEND_REQ_ACCEPTED
 * is 4 though declared after MULTI_PHOTO_LIKED (5), so match on getTypeID rather than ordinal().
 */
package me.evtelor.app.enum_;

public enum Notification {

    PROFILE_VIEWED(1),
    FRIEND_REQUEST(2),
    SINGLE_PHOTO_LIKED(3),
    DATE_LABEL(4000),
    MULTI_PHOTO_LIKED(5),
    FRIEND_REQ_ACCEPTED(4),
    FOOTER(4001),
    ;
    private int typeID;

    Notification(int typeID) {
        this.typeID = typeID;
    }

    public final int getTypeID() {
        return typeID;
    }
}
