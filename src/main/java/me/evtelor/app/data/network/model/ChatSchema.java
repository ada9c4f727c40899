/*
 * Models a chat message as a Realm object, mirroring the JSON keys version, timestamp, type,
 * digest, id, src, target, reaction and hasAudio. Getters and setters route through
 * realmGet$/realmSet$, so a Realm proxy can back them with stored data. There are three
 * constructors. The full one stores its arguments as given. The bit-masked one defaults only
 * timestamp, id and hasAudio. The no-arg one passes fixed values straight to the full constructor
 * without using a mask.
 */
package me.evtelor.app.data.network.model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.me_evtelor_app_data_network_model_ChatSchemaRealmProxyInterface;

/**
 * - Real Chat Schema model
 */
public class ChatSchema extends RealmObject implements me_evtelor_app_data_network_model_ChatSchemaRealmProxyInterface {
    @SerializedName("version")
    private String version;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * A boxed Integer, so it can hold null, unlike the primitive id and reaction fields; the
     * no-arg constructor starts it at 0.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("digest")
    private String digest;

    @SerializedName("id")
    private int id;

    /**
     * The JSON key "src" fills this primitive long, so a missing sender reads as 0.
     */
    @SerializedName("src")
    private long sourceUserID;

    /**
     * Filled from the JSON key "target"; being a boxed Long it can be null, while the no-arg
     * constructor starts it at 0L.
     */
    @SerializedName("target")
    private Long targetUserID;

    private int messageSubType;

    @SerializedName("reaction")
    private int reaction;

    @SerializedName("hasAudio")
    private boolean hasAudio;


    //region getters and setters


    public final String getVersion() {
        return realmGet$version();
    }

    public final void setVersion(String version) {
        realmSet$version(version);
    }

    public final String getTimestamp() {
        return realmGet$timestamp();
    }

    public final void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    public final Integer getType() {
        return realmGet$type();
    }

    public final void setType(Integer type) {
        realmSet$type(type);
    }

    public final String getDigest() {
        return realmGet$digest();
    }

    public final void setDigest(String digest) {
        realmSet$digest(digest);
    }

    public final int getId() {
        return realmGet$id();
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final long getSourceUserID() {
        return realmGet$sourceUserID();
    }

    public final void setSourceUserID(long sourceUserID) {
        realmSet$sourceUserID(sourceUserID);
    }

    public final Long getTargetUserID() {
        return realmGet$targetUserID();
    }

    public final void setTargetUserID(Long targetUserID) {
        realmSet$targetUserID(targetUserID);
    }

    public final int getMessageSubType() {
        return realmGet$messageSubType();
    }

    public final void setMessageSubType(int messageSubType) {
        realmSet$messageSubType(messageSubType);
    }

    public final int getReaction() {
        return realmGet$reaction();
    }

    public final void setReaction(int reaction) {
        realmSet$reaction(reaction);
    }

    public final boolean getHasAudio() {
        return realmGet$hasAudio();
    }

    public final void setHasAudio(boolean hasAudio) {
        realmSet$hasAudio(hasAudio);
    }
    //endregion

    public ChatSchema(
            String version,
            String timestamp,
            Integer type,
            String digest,
            int id, long sourceUserID, Long targetUserID,
            int messageSubType, int reaction, boolean hasAudio
    ) {
        // A proxy instance needs its Realm object context injected before the realmSet$ calls,
        // since those calls go to the proxy's overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$version(version);
        realmSet$timestamp(timestamp);
        realmSet$type(type);
        realmSet$digest(digest);
        realmSet$id(id);
        realmSet$sourceUserID(sourceUserID);
        realmSet$targetUserID(targetUserID);
        realmSet$messageSubType(messageSubType);
        realmSet$reaction(reaction);
        realmSet$hasAudio(hasAudio);

    }

    /**
     * Only bits 2, 16 and 512 of mask are read. Bit 2 replaces timestamp with the current time
     * from new Date().toString(), bit 16 sets id to 0 and bit 512 sets hasAudio to false. Every
     * other argument is passed on whatever the mask holds, and marker is not read. For example,
     * mask 18 (2+16) keeps the given version, type and user ids but yields a fresh timestamp and
     * id 0.
     */
    public ChatSchema(
            String version,
            String timestamp,
            Integer type,
            String digest,
            int id, long sourceUserID, Long targetUserID,
            int messageSubType, int reaction, boolean hasAudio,
            int mask, DefaultConstructorMarker marker

    ) {
        this(
                version,
                (mask & 2) != 0 ? new Date().toString() : timestamp,
                type,
                digest,
                (mask & 16) != 0 ? 0 : id,
                sourceUserID,
                targetUserID,
                messageSubType,
                reaction,
                (mask & 512) != 0 ? false : hasAudio
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls the full constructor, not the masked one, so timestamp stays null instead of taking
     * the current time. The literal 0 is boxed to Integer for type and 0L to Long for
     * targetUserID, giving version "1.0.0", digest "" and every number zero.
     */
    public ChatSchema() {
        this("1.0.0", null, 0, "", 0, 0, 0L, 0, 0, false);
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

    @Override
    public Integer realmGet$type() {
        return type;
    }

    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public String realmGet$digest() {
        return digest;
    }

    public void realmSet$digest(String digest) {
        this.digest = digest;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public long realmGet$sourceUserID() {
        return sourceUserID;
    }

    public void realmSet$sourceUserID(long sourceUserID) {
        this.sourceUserID = sourceUserID;
    }

    @Override
    public int realmGet$messageSubType() {
        return messageSubType;
    }

    public void realmSet$messageSubType(int messageSubType) {
        this.messageSubType = messageSubType;
    }

    @Override
    public int realmGet$reaction() {
        return reaction;
    }

    public void realmSet$reaction(int reaction) {
        this.reaction = reaction;
    }

    /**
     * Can return null, since the full constructor and setter store null as given; check it before
     * unboxing.
     */
    @Override
    public Long realmGet$targetUserID() {
        return targetUserID;
    }

    public void realmSet$targetUserID(Long targetUserID) {
        this.targetUserID = targetUserID;
    }

    @Override
    public boolean realmGet$hasAudio() {
        return hasAudio;
    }

    public void realmSet$hasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }
}
