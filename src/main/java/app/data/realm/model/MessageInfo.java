/*
 * Realm-persisted record of one message, holding its identifiers, subtype, reaction and timestamp.
 * Each field is read and written through realmGet$ and realmSet$ accessors from Realm's proxy
 * interface. A managed proxy subclass can override those accessors to reach the database, while a
 * plain instance uses the fields.
 */
package app.data.realm.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_data_realm_model_MessageInfoRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class MessageInfo extends RealmObject implements app_data_realm_model_MessageInfoRealmProxyInterface {

    public int messageID;

    public String timestamp;

    public int  sourceID;

    public String version;

    public Long targetID;

    public int  messageSubType;

    public int  messageReactionID;

    /**
     * A new unmanaged object starts at version "1.0.0", with a null timestamp and zero in every
     * number field. targetID is boxed as 0 rather than left null.
     */
    public MessageInfo() {
        Intrinsics.checkNotNullParameter("1.0.0", "version");
        // lets a proxy subclass set up its object state
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults go through the setters, not straight into the fields, so a subclass that
        // overrides them receives the same values.
        realmSet$version("1.0.0");
        realmSet$timestamp(null);
        realmSet$messageID(0);
        realmSet$sourceID(0);
        realmSet$targetID(0L);
        realmSet$messageSubType(0);
        realmSet$messageReactionID(0);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$messageID() {
        return this.messageID;
    }

    @Override
    public int realmGet$messageReactionID() {
        return this.messageReactionID;
    }

    @Override
    public int realmGet$messageSubType() {
        return this.messageSubType;
    }

    @Override
    public int realmGet$sourceID() {
        return this.sourceID;
    }

    @Override
    public Long realmGet$targetID() {
        return this.targetID;
    }

    @Override
    public String realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public String realmGet$version() {
        return this.version;
    }

    public void realmSet$messageID(int i) {
        this.messageID = i;
    }

    public void realmSet$messageReactionID(int i) {
        this.messageReactionID = i;
    }

    public void realmSet$messageSubType(int i) {
        this.messageSubType = i;
    }

    public void realmSet$sourceID(int i) {
        this.sourceID = i;
    }

    /**
     * Accepts null, unlike the int fields, because targetID is a boxed Long.
     */
    public void realmSet$targetID(Long l) {
        this.targetID = l;
    }

    public void realmSet$timestamp(String str) {
        this.timestamp = str;
    }

    public void realmSet$version(String str) {
        this.version = str;
    }
}
