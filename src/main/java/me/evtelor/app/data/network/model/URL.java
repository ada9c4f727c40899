/*
 * Groups three size variants of an image address, large, medium and small, read from same-named
 * JSON keys and kept as a Realm object. The no-argument constructor passes through the mask
 * constructor, which substitutes defaults, into the three-argument constructor, which assigns the
 * fields via realmSet$.
 */
package me.evtelor.app.data.network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_URLRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class URL extends RealmObject implements me_evtelor_app_data_network_model_URLRealmProxyInterface {
    @SerializedName("large")
    private String large;
    @SerializedName("medium")
    private String medium;
    @SerializedName("small")
    private String small;

    // Bits set in mask select the default value for the matching argument.
    public URL(String large, String small, String medium, int mask, DefaultConstructorMarker marker) {
        // Bit 4 selects the default for medium, so mask 4 yields null whatever medium was passed.
        // Large and small are never replaced.
        this(large, small, (mask & 4) != 0 ? null : medium);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getLarge() {
        return realmGet$large();
    }

    public final String getMedium() {
        return realmGet$medium();
    }

    public final String getSmall() {
        return realmGet$small();
    }

    public final void setLarge(String large) {
        realmSet$large(large);
    }

    public final void setMedium(String medium) {
        realmSet$medium(medium);
    }

    public final void setSmall(String small) {
        realmSet$small(small);
    }

    /**
     * Parameters come in the order large, small, medium, which differs from the field order, so
     * positional callers must follow it.
     */
    public URL(String large, String small, String medium) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$large(large);
        realmSet$small(small);
        realmSet$medium(medium);
    }

    public URL() {
        // Traced: large and small become empty strings, and mask 4 makes medium null. A fresh URL
        // therefore reads "" for large and small and null for medium. UserProfilePhoto's
        // no-argument constructor builds one of these.
        this("", "", null, 4, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.me_evtelor_app_data_network_model_URLRealmProxyInterface
    public String realmGet$large() {
        return this.large;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_URLRealmProxyInterface
    public String realmGet$medium() {
        return this.medium;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_URLRealmProxyInterface
    public String realmGet$small() {
        return this.small;
    }

    public void realmSet$large(String large) {
        this.large = large;
    }

    public void realmSet$medium(String medium) {
        this.medium = medium;
    }

    public void realmSet$small(String small) {
        this.small = small;
    }
}
