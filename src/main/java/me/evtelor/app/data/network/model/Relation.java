/*
 * Holds a status code and a source id, read from the JSON keys "status" and "source", as a Realm
 * object whose public getters and setters go through the realmGet$/realmSet$ accessor pair.
 */
package me.evtelor.app.data.network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_RelationRealmProxyInterface;

public class Relation extends RealmObject implements me_evtelor_app_data_network_model_RelationRealmProxyInterface {
    /**
     * The field is named sources, but Gson fills it from the singular key "source".
     */
    @SerializedName("source")
    private Long sources;
    @SerializedName("status")
    private Integer status;

    public Relation(Integer status, Long sources) {
        // A managed Realm proxy needs its object context injected before the realmSet$ calls
        // below. On a plain instance this check is false and the setters only write the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$status(status);
        realmSet$sources(sources);
    }

    /**
     * Public accessors call realmGet$/realmSet$ instead of the field, so a proxy overriding those
     * methods reads and writes the stored object.
     */
    public final Long getSources() {
        return realmGet$sources();
    }

    public final Integer getStatus() {
        return realmGet$status();
    }

    public final void setSources(Long sources) {
        realmSet$sources(sources);
    }

    public final void setStatus(Integer status) {
        realmSet$status(status);
    }

    /**
     * No-argument form used when Realm or Gson instantiates the class; both fields start null.
     */
    public Relation() {
        this(null, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.me_evtelor_app_data_network_model_RelationRealmProxyInterface
    public Long realmGet$sources() {
        return this.sources;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_RelationRealmProxyInterface
    public Integer realmGet$status() {
        return this.status;
    }

    public void realmSet$sources(Long sources) {
        this.sources = sources;
    }

    public void realmSet$status(Integer status) {
        this.status = status;
    }
}
