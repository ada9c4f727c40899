/*
 * Describes one chat message as a Realm object: version, timestamp, message id, source and
 * optional target id, subtype, reaction id, content and digest. None of its fields carry a JSON
 * name annotation. The public accessors delegate to the realmGet$/realmSet$ pair, so a Realm proxy
 * can redirect them to stored data. The no-arg constructor fills every field through the
 * bit-masked constructor, which in turn calls the full one.
 */
package me.evtelor.app.data.network.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.me_evtelor_app_data_network_model_ChatMessageDataRealmProxyInterface;

public class ChatMessageData extends RealmObject implements me_evtelor_app_data_network_model_ChatMessageDataRealmProxyInterface {
    private String digest;
    private String messageContent;
    private int messageID;
    private int messageReactionID;
    private int messageSubType;
    private long sourceID;
    /**
     * A boxed Long, so unlike sourceID it can hold null. The full constructor stores whatever is
     * passed, null included, while the masked constructor with bit 16 set stores 0L.
     */
    private Long targetID;
    /**
     * Kept as plain text; this class does no parsing or format check on it.
     */
    private String timestamp;
    private String version;

    //region getters and setters
    public final String getDigest() {
        return realmGet$digest();
    }

    public final void setDigest(String digest) {
        realmSet$digest(digest);
    }

    public final String getMessageContent() {
        return realmGet$messageContent();
    }

    public final void setMessageContent(String messageContent) {
        realmSet$messageContent(messageContent);
    }

    public final int getMessageID() {
        return realmGet$messageID();
    }

    public final void setMessageID(int messageID) {
        realmSet$messageID(messageID);
    }

    public final int getMessageReactionID() {
        return realmGet$messageReactionID();
    }

    public final void setMessageReactionID(int messageReactionID) {
        realmSet$messageReactionID(messageReactionID);
    }

    public final int getMessageSubType() {
        return realmGet$messageSubType();
    }

    public final void setMessageSubType(int messageSubType) {
        realmSet$messageSubType(messageSubType);
    }

    public final long getSourceID() {
        return realmGet$sourceID();
    }

    public final void setSourceID(long sourceID) {
        realmSet$sourceID(sourceID);
    }

    public final Long getTargetID() {
        return realmGet$targetID();
    }

    public final void setTargetID(Long targetID) {
        realmSet$targetID(targetID);
    }

    public final String getTimestamp() {
        return realmGet$timestamp();
    }

    public final void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    public final String getVersion() {
        return realmGet$version();
    }

    public final void setVersion(String version) {
        realmSet$version(version);
    }
    //endregion

    public ChatMessageData(
            String version, String timestamp, int messageID, long sourceID, Long targetID, int messageSubType, int messageReactionID, String messageContent, String digest
    ) {
        // A Realm proxy routes the realmSet$ calls below to its own overrides, so its object
        // context must be injected first.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$version(version);
        realmSet$timestamp(timestamp);
        realmSet$messageID(messageID);
        realmSet$sourceID(sourceID);
        realmSet$targetID(targetID);
        realmSet$messageSubType(messageSubType);
        realmSet$messageReactionID(messageReactionID);
        realmSet$messageContent(messageContent);
        realmSet$digest(digest);
    }

    /**
     * Bits of mask, lowest first, replace version, timestamp, messageID, sourceID, targetID,
     * messageSubType, messageReactionID, messageContent and digest. Their defaults are "1.0.0",
     * null, 0, 0, 0L, 0, 0, "dd" and null. A cleared bit keeps the caller's argument, and marker
     * is not read.
     */
    public ChatMessageData(
            String version,
            String timestamp,
            int messageID,
            long sourceID,
            Long targetID,
            int messageSubType,
            int messageReactionID,
            String messageContent,
            String digest,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? "1.0.0" : version,
                (mask & 2) != 0 ? null : timestamp,
                (mask & 4) != 0 ? 0 : messageID,
                (mask & 8) != 0 ? 0 : sourceID,
                (mask & 16) != 0 ? Long.valueOf(0L) : targetID,
                (mask & 32) != 0 ? 0 : messageSubType,
                (mask & 64) != 0 ? 0 : messageReactionID,
                (mask & 128) != 0 ? "dd" : messageContent,
                (mask & 256) != 0 ? null : digest
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Mask 511 is all nine bits (1+2+4+…+256), so every null and zero passed here is overridden.
     * The object starts with version "1.0.0", targetID 0L rather than null, content "dd", and
     * timestamp and digest null.
     */
    public ChatMessageData() {
        this(null, null, 0, 0, null, 0, 0, null, null, 511, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    public void realmSet$version(String version) {
        this.version = version;
    }

    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A primitive long, so an unset source reads as 0 and never as null.
     */
    @Override
    public long realmGet$sourceID() {
        return sourceID;
    }

    public void realmSet$sourceID(long sourceID) {
        this.sourceID = sourceID;
    }

    @Override
    public String realmGet$digest() {
        return digest;
    }

    public void realmSet$digest(String digest) {
        this.digest = digest;
    }

    @Override
    public String realmGet$messageContent() {
        return messageContent;
    }

    public void realmSet$messageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    @Override
    public int realmGet$messageReactionID() {
        return messageReactionID;
    }

    public void realmSet$messageReactionID(int messageReactionID) {
        this.messageReactionID = messageReactionID;
    }

    @Override
    public int realmGet$messageSubType() {
        return messageSubType;
    }

    public void realmSet$messageSubType(int messageSubType) {
        this.messageSubType = messageSubType;
    }

    @Override
    public int realmGet$messageID() {
        return messageID;
    }

    public void realmSet$messageID(int messageID) {
        this.messageID = messageID;
    }

    /**
     * Can return null when the object was built through the full constructor with a null target,
     * so callers that unbox it to long must check first.
     */
    @Override
    public Long realmGet$targetID() {
        return targetID;
    }

    public void realmSet$targetID(Long targetID) {
        this.targetID = targetID;
    }
}
