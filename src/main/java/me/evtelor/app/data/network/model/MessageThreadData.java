/*
 * Represents one message thread in a listing as a Realm object keyed by threadID. It holds the
 * last-activity time, unread, muted and frozen flags, the other user's profile and the latest
 * message fragment. typingIndicatorStatus and typingIndicatorTime have no @SerializedName, so they
 * keep their constructor defaults unless set directly or matched by keys of the same name.
 * Accessors go through realmGet$/realmSet$, so a Realm proxy can redirect them. Constructors chain
 * from no-arg, through the masked form, into the full form.
 */
package me.evtelor.app.data.network.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.me_evtelor_app_data_network_model_MessageThreadDataRealmProxyInterface;

public class MessageThreadData extends RealmObject implements me_evtelor_app_data_network_model_MessageThreadDataRealmProxyInterface {
    /**
     * Realm requires this primary key to be unique among stored MessageThreadData rows. A thread
     * left at the no-arg default of 0 shares its key with any other thread left at 0.
     */
    @PrimaryKey
    @SerializedName("id")
    private int threadID;

    @SerializedName("lastActivityAt")
    private String lastActivityAt;

    @SerializedName("isUnreadThread")
    private boolean isUnreadThread;

    /**
     * muted and frozen are boxed Booleans and can be null, unlike the primitive isUnreadThread;
     * callers that unbox them must check for null.
     */
    @SerializedName("muted")
    private Boolean muted;

    @SerializedName("isFrozen")
    private Boolean frozen;

    private boolean typingIndicatorStatus;
    private long typingIndicatorTime;

    @SerializedName("target")
    private UserProfileDetails target;

    @SerializedName("message")
    private MessageFragments message;

    //region getters and setters
    public final int getThreadID() {
        return realmGet$threadID();
    }

    public final void setThreadID(int threadID) {
        realmSet$threadID(threadID);
    }

    public final String getLastActivityAt() {
        return realmGet$lastActivityAt();
    }

    public final void setLastActivityAt(String lastActivityAt) {
        realmSet$lastActivityAt(lastActivityAt);
    }

    /**
     * This pair breaks the get/set naming used by the other accessors (isUnreadThread and
     * setUnreadThread), while the backing accessors keep the full isUnreadThread name.
     */
    public final boolean isUnreadThread() {
        return realmGet$isUnreadThread();
    }

    public final void setUnreadThread(boolean isUnreadThread) {
        realmSet$isUnreadThread(isUnreadThread);
    }

    public final Boolean getMuted() {
        return realmGet$muted();
    }

    public final void setMuted(Boolean muted) {
        realmSet$muted(muted);
    }

    public final Boolean getFrozen() {
        return realmGet$frozen();
    }

    public final void setFrozen(Boolean frozen) {
        realmSet$frozen(frozen);
    }

    public final boolean getTypingIndicatorStatus() {
        return realmGet$typingIndicatorStatus();
    }

    public final void setTypingIndicatorStatus(boolean typingIndicatorStatus) {
        realmSet$typingIndicatorStatus(typingIndicatorStatus);
    }

    public final long getTypingIndicatorTime() {
        return realmGet$typingIndicatorTime();
    }

    public final void setTypingIndicatorTime(long typingIndicatorTime) {
        realmSet$typingIndicatorTime(typingIndicatorTime);
    }

    public final UserProfileDetails getTarget() {
        return realmGet$target();
    }

    public final void setTarget(UserProfileDetails target) {
        realmSet$target(target);
    }

    public final MessageFragments getMessage() {
        return realmGet$message();
    }

    public final void setMessage(MessageFragments message) {
        realmSet$message(message);
    }
    //endregion

    public MessageThreadData(
            int threadID, String lastActivityAt,
            boolean isUnreadThread,
            Boolean muted, UserProfileDetails target, Boolean frozen,
            boolean typingIndicatorStatus, long typingIndicatorTime, MessageFragments message
    ) {
        // On a proxy the Realm context must be injected first, because the realmSet$ calls below
        // are routed to the proxy's overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$threadID(threadID);
        realmSet$lastActivityAt(lastActivityAt);
        realmSet$isUnreadThread(isUnreadThread);
        realmSet$muted(muted);
        realmSet$target(target);
        realmSet$frozen(frozen);
        realmSet$typingIndicatorStatus(typingIndicatorStatus);
        realmSet$typingIndicatorTime(typingIndicatorTime);
        realmSet$message(message);
    }

    /**
     * Each set bit, lowest first, replaces one argument with a default. Bit 1 sets threadID to 0,
     * 2 sets lastActivityAt to null, 4 sets isUnreadThread to false and 8 sets muted to null. Bit
     * 16 sets target to null, 32 sets frozen to null, 64 sets typingIndicatorStatus to false, 128
     * sets typingIndicatorTime to 0L and 256 sets message to null. target comes before frozen in
     * the parameter list, so bit 16 is target, not frozen, and marker is not read.
     */
    public MessageThreadData(
            int threadID, String lastActivityAt,
            boolean isUnreadThread,
            Boolean muted, UserProfileDetails target, Boolean frozen,
            boolean typingIndicatorStatus, long typingIndicatorTime, MessageFragments message,
            int mask, DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? 0 : threadID,
                (mask & 2) != 0 ? null : lastActivityAt,
                (mask & 4) != 0 ? false : isUnreadThread,
                (mask & 8) != 0 ? null : muted,
                (mask & 16) != 0 ? null : target,
                (mask & 32) != 0 ? null : frozen,
                (mask & 64) != 0 ? false : typingIndicatorStatus,
                (mask & 128) != 0 ? 0L : typingIndicatorTime,
                (mask & 256) != 0 ? null : message
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public MessageThreadData() {
        // Mask 510 sets every bit except 1 (2+4+…+256), so threadID comes from the literal 0 here
        // while the rest take their defaults. Those defaults equal the values passed, so the
        // object starts with threadID 0, all references null, both typing fields false or 0 and
        // every flag false.
        this(0, null, false, null, null, null, false, 0L, null, 510, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$threadID() {
        return threadID;
    }

    public void realmSet$threadID(int threadID) {
        this.threadID = threadID;
    }

    @Override
    public String realmGet$lastActivityAt() {
        return lastActivityAt;
    }

    public void realmSet$lastActivityAt(String lastActivityAt) {
        this.lastActivityAt = lastActivityAt;
    }

    @Override
    public boolean realmGet$isUnreadThread() {
        return isUnreadThread;
    }

    public void realmSet$isUnreadThread(boolean isUnreadThread) {
        this.isUnreadThread = isUnreadThread;
    }

    @Override
    public Boolean realmGet$muted() {
        return muted;
    }

    public void realmSet$muted(Boolean muted) {
        this.muted = muted;
    }

    @Override
    public Boolean realmGet$frozen() {
        return frozen;
    }

    public void realmSet$frozen(Boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public boolean realmGet$typingIndicatorStatus() {
        return typingIndicatorStatus;
    }

    public void realmSet$typingIndicatorStatus(boolean typingIndicatorStatus) {
        this.typingIndicatorStatus = typingIndicatorStatus;
    }

    @Override
    public long realmGet$typingIndicatorTime() {
        return typingIndicatorTime;
    }

    public void realmSet$typingIndicatorTime(long typingIndicatorTime) {
        this.typingIndicatorTime = typingIndicatorTime;
    }

    @Override
    public UserProfileDetails realmGet$target() {
        return target;
    }

    public void realmSet$target(UserProfileDetails target) {
        this.target = target;
    }

    @Override
    public MessageFragments realmGet$message() {
        return message;
    }

    public void realmSet$message(MessageFragments message) {
        this.message = message;
    }
}
