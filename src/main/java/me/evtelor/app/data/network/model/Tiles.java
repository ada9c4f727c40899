/*
 * Describes a tile with a numeric id and a remote url, taken from the JSON keys "id" and "url",
 * plus a liked flag and a local media path. Those last two have no @SerializedName, so Gson
 * matches them by their own field names. Every public getter and setter delegates to the
 * realmGet$/realmSet$ pair. A managed Realm proxy overrides that pair to use the stored object,
 * while an unmanaged instance just uses the private fields.
 */
package me.evtelor.app.data.network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_TilesRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Tiles extends RealmObject implements me_evtelor_app_data_network_model_TilesRealmProxyInterface {
    @SerializedName("id")
    private Integer id;
    /**
     * Unannotated, so Gson reads this from a key literally named "isLiked"; a primitive, so it is
     * false rather than null when unset.
     */
    private boolean isLiked;
    /**
     * Also unannotated, so Gson maps it only from a "localMediaURL" key.
     */
    private String localMediaURL;
    @SerializedName("url")
    private String url;

    // Bits set in mask select the default value for the matching argument.
    public Tiles(String url, Integer id, boolean isLiked, String localMediaURL, int mask, DefaultConstructorMarker marker) {
        // Only bit 4, the third argument, is tested. With mask 4, isLiked becomes false whatever
        // was passed, while url, id and localMediaURL pass through unchanged for any mask.
        this(url, id, (mask & 4) != 0 ? false : isLiked, localMediaURL);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final String getLocalMediaURL() {
        return realmGet$localMediaURL();
    }

    public final String getUrl() {
        return realmGet$url();
    }

    public final boolean isLiked() {
        return realmGet$isLiked();
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setLiked(boolean isLiked) {
        realmSet$isLiked(isLiked);
    }

    public final void setLocalMediaURL(String localMediaURL) {
        realmSet$localMediaURL(localMediaURL);
    }

    public final void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Injection runs before the four setters, so on a managed proxy the values go to the stored
     * object rather than to the plain fields.
     */
    public Tiles(String url, Integer id, boolean isLiked, String localMediaURL) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$url(url);
        realmSet$id(id);
        realmSet$isLiked(isLiked);
        realmSet$localMediaURL(localMediaURL);
    }

    /**
     * A fresh tile has url, id and localMediaURL null and isLiked false.
     */
    public Tiles() {
        this(null, null, false, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.me_evtelor_app_data_network_model_TilesRealmProxyInterface
    public Integer realmGet$id() {
        return this.id;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_TilesRealmProxyInterface
    public boolean realmGet$isLiked() {
        return this.isLiked;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_TilesRealmProxyInterface
    public String realmGet$localMediaURL() {
        return this.localMediaURL;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_TilesRealmProxyInterface
    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public void realmSet$isLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void realmSet$localMediaURL(String localMediaURL) {
        this.localMediaURL = localMediaURL;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
