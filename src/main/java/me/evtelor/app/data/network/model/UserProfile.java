/*
 * Wraps a single Data value found under the JSON key "data" as a Realm object, with getDetails and
 * setDetails routed through the realmGet$/realmSet$ accessor pair.
 */
package me.evtelor.app.data.network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_UserProfileRealmProxyInterface;

public class UserProfile extends RealmObject implements me_evtelor_app_data_network_model_UserProfileRealmProxyInterface {
    /**
     * Named details in code but read by Gson from the key "data".
     */
    @SerializedName("data")
    private Data details;

    public UserProfile(Data data) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$details(data);
    }

    public final Data getDetails() {
        return realmGet$details();
    }

    public final void setDetails(Data data) {
        realmSet$details(data);
    }

    /**
     * The default instance has details null, unlike UserAuthDetails, whose default builds its
     * nested object.
     */
    public UserProfile() {
        this(null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileRealmProxyInterface
    public Data realmGet$details() {
        return this.details;
    }

    public void realmSet$details(Data data) {
        this.details = data;
    }
}
