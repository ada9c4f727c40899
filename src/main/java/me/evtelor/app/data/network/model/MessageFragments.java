/*
 * Holds one message fragment, a type code with its content string and encoding name, as a Realm
 * object that Gson fills from the keys shown in the class comment. Accessors go through
 * realmGet$/realmSet$, so a Realm proxy can back them with stored data.
 */
package me.evtelor.app.data.network.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

import io.realm.me_evtelor_app_data_network_model_MessageFragmentsRealmProxyInterface;

/**
 * - Example :-
 * [
 * {
 * "content": "3",
 * "encoding": "text",
 * "type": 1
 * }
 * ]
 */
public class MessageFragments extends RealmObject implements me_evtelor_app_data_network_model_MessageFragmentsRealmProxyInterface {
    @SerializedName("encoding")
    private String encoding;

    @SerializedName("content")
    private String content;

    @SerializedName("type")
    private int type;

    //region getters and setters
    public final String getEncoding() {
        return realmGet$encoding();
    }

    public final void setEncoding(String encoding) {
        realmSet$encoding(encoding);
    }

    public final String getContent() {
        return realmGet$content();
    }

    public final void setContent(String content) {
        realmSet$content(content);
    }

    public final int getType() {
        return realmGet$type();
    }

    public final void setType(int type) {
        realmSet$type(type);
    }
    //endregion

    public MessageFragments(int type, String content, String encoding) {
        // A proxy needs its Realm context injected before the overridden realmSet$ calls that
        // follow.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$type(type);
        realmSet$content(content);
        realmSet$encoding(encoding);
    }

    /**
     * Starts with type 0 and empty content and encoding rather than null, so a JSON object missing
     * either key still yields non-null strings when Gson builds it through this constructor.
     */
    public MessageFragments() {
        this(0, "", "");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$encoding() {
        return encoding;
    }

    public void realmSet$encoding(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }
}
