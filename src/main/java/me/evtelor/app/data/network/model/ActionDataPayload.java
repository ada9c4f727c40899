/*
 * Holds one page of a thread listing as a Realm object that Gson fills from JSON: a friends flag,
 * a list of MessageThreadData, a reaction id and subtype, a page size and a cursor for the next
 * page. The public getters and setters never touch the fields directly. They call the
 * realmGet$/realmSet$ pair, which a Realm proxy subclass overrides to read and write a stored row
 * instead. Constructors chain from the no-arg form, through the bit-masked form, into the full
 * form, so all defaults are decided in one place.
 */
package me.evtelor.app.data.network.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.me_evtelor_app_data_network_model_ActionDataPayloadRealmProxyInterface;

public class ActionDataPayload extends RealmObject implements me_evtelor_app_data_network_model_ActionDataPayloadRealmProxyInterface {
    @SerializedName("haveFriends")
    private boolean haveFriends;

    /**
     * Maps the JSON key "threads"; it can be null, since the no-arg constructor passes null and
     * the masked constructor keeps it null when bit 2 is set.
     */
    @SerializedName("threads")
    private RealmList<MessageThreadData> data;

    @SerializedName("reaction")
    private int messageReactionID;

    private String reactionSubType;

    @SerializedName("pageSize")
    private int pageSize;

    /**
     * Kept as the cursor string from "nextCursor" with no parsing here; it starts as an empty
     * string, not null, when built with the no-arg constructor.
     */
    @SerializedName("nextCursor")
    private String pageCursor;

    //region getters and setters
    public final boolean getHaveFriends() {
        return realmGet$haveFriends();
    }

    public final void setHaveFriends(boolean haveFriends) {
        realmSet$haveFriends(haveFriends);
    }

    public final RealmList<MessageThreadData> getData() {
        return realmGet$data();
    }

    public final void setData(RealmList<MessageThreadData> data) {
        realmSet$data(data);
    }

    public final int getMessageReactionID() {
        return realmGet$messageReactionID();
    }

    public final void setMessageReactionID(int messageReactionID) {
        realmSet$messageReactionID(messageReactionID);
    }

    public final String getReactionSubType() {
        return realmGet$reactionSubType();
    }

    public final void setReactionSubType(String reactionSubType) {
        realmSet$reactionSubType(reactionSubType);
    }

    public final int getPageSize() {
        return realmGet$pageSize();
    }

    public final void setPageSize(int pageSize) {
        realmSet$pageSize(pageSize);
    }

    public final String getPageCursor() {
        return realmGet$pageCursor();
    }

    public final void setPageCursor(String pageCursor) {
        realmSet$pageCursor(pageCursor);
    }
    //endregion

    public ActionDataPayload(boolean haveFriends, RealmList<MessageThreadData> data, int messageReactionID, String reactionSubType, int pageSize, String pageCursor) {
        // On a proxy instance the Realm object context has to be injected before the realmSet$
        // calls below, because those calls land in the proxy's overrides rather than on these
        // fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$haveFriends(haveFriends);
        realmSet$data(data);
        realmSet$messageReactionID(messageReactionID);
        realmSet$reactionSubType(reactionSubType);
        realmSet$pageSize(pageSize);
        realmSet$pageCursor(pageCursor);
    }

    /**
     * Each set bit of mask replaces one argument with a fixed default, in parameter order: bit 1
     * makes haveFriends false, 2 makes data null, 4 makes the reaction 0, 8 makes the subtype
     * "NONE", 16 makes pageSize 0 and 32 makes the cursor "". Cleared bits keep the caller's
     * value, and marker is never read.
     */
    public ActionDataPayload(
            boolean haveFriends,
            RealmList data,
            int messageReactionID,
            String reactionSubType,
            int pageSize,
            String pageCursor,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? false : haveFriends,
                (mask & 2) != 0 ? null : data,
                (mask & 4) != 0 ? 0 : messageReactionID,
                (mask & 8) != 0 ? "NONE" : reactionSubType,
                (mask & 16) != 0 ? 0 : pageSize,
                (mask & 32) != 0 ? "" : pageCursor
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Mask 3 sets bits 1 and 2 only, so haveFriends becomes false and data null, while 0, "NONE",
     * 50 and "" pass through unchanged; pageSize therefore starts at 50. When Gson builds the
     * object with this constructor, a body without "pageSize" keeps that 50.
     */
    public ActionDataPayload() {
        this(false, null, 0, "NONE", 50, "", 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$messageReactionID() {
        return messageReactionID;
    }

    public void realmSet$messageReactionID(int messageReactionID) {
        this.messageReactionID = messageReactionID;
    }

    @Override
    public boolean realmGet$haveFriends() {
        return haveFriends;
    }

    public void realmSet$haveFriends(boolean haveFriends) {
        this.haveFriends = haveFriends;
    }

    /**
     * Returns a raw RealmList; getData hands it out as RealmList<MessageThreadData> without a
     * check, so only MessageThreadData elements should be stored here.
     */
    @Override
    public RealmList realmGet$data() {
        return data;
    }

    public void realmSet$data(RealmList data) {
        this.data = data;
    }

    @Override
    public int realmGet$pageSize() {
        return pageSize;
    }

    public void realmSet$pageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String realmGet$pageCursor() {
        return pageCursor;
    }

    public void realmSet$pageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    @Override
    public String realmGet$reactionSubType() {
        return reactionSubType;
    }

    public void realmSet$reactionSubType(String reactionSubType) {
        this.reactionSubType = reactionSubType;
    }
}
