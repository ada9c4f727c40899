/*
 * Pairs a numeric photo id with a nested URL object of size variants, read from the JSON keys "id"
 * and "url" and kept as a Realm object. Accessors go through the realmGet$/realmSet$ pair.
 */
package me.evtelor.app.data.network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_UserProfilePhotoRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class UserProfilePhoto extends RealmObject implements me_evtelor_app_data_network_model_UserProfilePhotoRealmProxyInterface {
    @SerializedName("id")
    private Integer id;
    @SerializedName("url")
    private URL url;

    // Bits set in mask select the default value for the matching argument.
    public UserProfilePhoto(Integer id, URL url, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults id to null and bit 2 defaults url to null, so mask 3 gives a photo with
        // neither.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : url);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final URL getUrl() {
        return realmGet$url();
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setUrl(URL url) {
        realmSet$url(url);
    }

    /**
     * Injection precedes the two setters so a managed proxy receives both values.
     */
    public UserProfilePhoto(Integer id, URL url) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$url(url);
    }

    public UserProfilePhoto() {
        // Unlike the mask path, the default photo gets id 0 and a new URL with "" for large and
        // small and null for medium, so getUrl() is non-null.
        this((Integer) 0, new URL());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfilePhotoRealmProxyInterface
    public Integer realmGet$id() {
        return this.id;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfilePhotoRealmProxyInterface
    public URL realmGet$url() {
        return this.url;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public void realmSet$url(URL url) {
        this.url = url;
    }
}
