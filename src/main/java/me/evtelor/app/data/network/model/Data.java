/*
 * Bundles a user's profile, the relation to that user, a list of profile photo tiles and a
 * common-friends count as a Realm object filled from the JSON keys profile, relation, tiles and
 * commonFriends. Accessors go through realmGet$/realmSet$, so a Realm proxy can redirect them to
 * stored data. The no-arg constructor leaves every field null rather than choosing defaults.
 */
package me.evtelor.app.data.network.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

import io.realm.me_evtelor_app_data_network_model_DataRealmProxyInterface;

public class Data extends RealmObject implements me_evtelor_app_data_network_model_DataRealmProxyInterface {
    @SerializedName("profile")
    private UserProfileDetails profile;

    @SerializedName("relation")
    private Relation relation;

    @SerializedName("tiles")
    private RealmList<UserProfilePhoto> tiles;

    /**
     * A boxed Integer, so null is a separate state from a count of 0; callers that unbox it must
     * check for null.
     */
    @SerializedName("commonFriends")
    private Integer commonFriends;

    //region getters and setters
    public final UserProfileDetails getProfile() {
        return realmGet$profile();
    }

    public final void setProfile(UserProfileDetails profile) {
        realmSet$profile(profile);
    }

    public final Relation getRelation() {
        return realmGet$relation();
    }

    public final void setRelation(Relation relation) {
        realmSet$relation(relation);
    }

    public final RealmList<UserProfilePhoto> getTiles() {
        return realmGet$tiles();
    }

    public final void setTiles(RealmList<UserProfilePhoto> tiles) {
        realmSet$tiles(tiles);
    }

    public final Integer getCommonFriends() {
        return realmGet$commonFriends();
    }

    public final void setCommonFriends(Integer commonFriends) {
        realmSet$commonFriends(commonFriends);
    }
    //endregion

    public Data(
            UserProfileDetails profile, Relation relation,
            RealmList<UserProfilePhoto> tiles, Integer commonFriends
    ) {
        // Injects the Realm context on a proxy before the realmSet$ calls, which the proxy
        // overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$profile(profile);
        realmSet$relation(relation);
        realmSet$tiles(tiles);
        realmSet$commonFriends(commonFriends);
    }

    /**
     * All four fields start null, including the tiles list, so code reading getTiles on an object
     * built this way has to handle null.
     */
    public Data() {
        this(null, null, null, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public UserProfileDetails realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(UserProfileDetails profile) {
        this.profile = profile;
    }

    @Override
    public Relation realmGet$relation() {
        return relation;
    }

    public void realmSet$relation(Relation relation) {
        this.relation = relation;
    }

    /**
     * Returns a raw RealmList; getTiles exposes it as RealmList<UserProfilePhoto> unchecked, so
     * only UserProfilePhoto elements belong in it.
     */
    @Override
    public RealmList realmGet$tiles() {
        return tiles;
    }

    public void realmSet$tiles(RealmList tiles) {
        this.tiles = tiles;
    }

    @Override
    public Integer realmGet$commonFriends() {
        return commonFriends;
    }

    public void realmSet$commonFriends(Integer commonFriends) {
        this.commonFriends = commonFriends;
    }
}
