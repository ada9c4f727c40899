/*
 * Carries an authentication result: access and refresh tokens, a reactivation flag and a nested
 * UserProfileDetails, mapped from the JSON keys "accessToken", "refreshToken", "isReactivated" and
 * "profile". As a Realm object it holds a link to the profile object rather than copying its
 * fields. The no-argument constructor builds a full default chain: UserAuthDetails, then
 * UserProfileDetails, then UserProfilePhoto, then URL. So getProfile() on a default instance is
 * non-null. Construction passes through the mask constructor into the four-argument one, which
 * writes each field through realmSet$.
 */
package me.evtelor.app.data.network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class UserAuthDetails extends RealmObject implements me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface {
    @SerializedName("isReactivated")
    private boolean isReactivated;
    @SerializedName("profile")
    private UserProfileDetails profile;
    /**
     * Field names differ from the JSON keys: "accessToken" fills evtelorAccessToken and
     * "refreshToken" fills evtelorRefreshToken. Renaming the keys means editing the annotations,
     * not the fields.
     */
    @SerializedName("accessToken")
    private String evtelorAccessToken;
    @SerializedName("refreshToken")
    private String evtelorRefreshToken;

    // Bits set in mask select the default value for the matching argument.
    public UserAuthDetails(String evtelorAccessToken, String evtelorRefreshToken, boolean isReactivated, UserProfileDetails profile, int mask, DefaultConstructorMarker marker) {
        // Bit 4 resets isReactivated to false and bit 8 resets profile to null; the two tokens are
        // never defaulted. For example, mask 12 keeps the given tokens but forces false and null.
        this(evtelorAccessToken, evtelorRefreshToken, (mask & 4) != 0 ? false : isReactivated, (mask & 8) != 0 ? null : profile);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final UserProfileDetails getProfile() {
        return realmGet$profile();
    }

    /**
     * Returns the stored string as is; the default instance gives "" here, not null.
     */
    public final String getEvtelorAccessToken() {
        return realmGet$evtelorAccessToken();
    }

    public final String getEvtelorRefreshToken() {
        return realmGet$evtelorRefreshToken();
    }

    public final boolean isReactivated() {
        return realmGet$isReactivated();
    }

    public final void setProfile(UserProfileDetails profile) {
        realmSet$profile(profile);
    }

    public final void setReactivated(boolean isReactivated) {
        realmSet$isReactivated(isReactivated);
    }

    public final void setEvtelorAccessToken(String evtelorAccessToken) {
        realmSet$evtelorAccessToken(evtelorAccessToken);
    }

    public final void setEvtelorRefreshToken(String evtelorRefreshToken) {
        realmSet$evtelorRefreshToken(evtelorRefreshToken);
    }

    /**
     * Injection must precede the setters so that on a managed proxy all four values land in the
     * stored object.
     */
    public UserAuthDetails(String evtelorAccessToken, String evtelorRefreshToken, boolean isReactivated, UserProfileDetails profile) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$evtelorAccessToken(evtelorAccessToken);
        realmSet$evtelorRefreshToken(evtelorRefreshToken);
        realmSet$isReactivated(isReactivated);
        realmSet$profile(profile);
    }

    public UserAuthDetails() {
        // Tokens start as empty strings, and profile gets a newly built UserProfileDetails with
        // its own default photo and URL.
        this("", "", false, new UserProfileDetails());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface
    public boolean realmGet$isReactivated() {
        return this.isReactivated;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface
    public UserProfileDetails realmGet$profile() {
        return this.profile;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface
    public String realmGet$evtelorAccessToken() {
        return this.evtelorAccessToken;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface
    public String realmGet$evtelorRefreshToken() {
        return this.evtelorRefreshToken;
    }

    public void realmSet$isReactivated(boolean isReactivated) {
        this.isReactivated = isReactivated;
    }

    public void realmSet$profile(UserProfileDetails profile) {
        this.profile = profile;
    }

    public void realmSet$evtelorAccessToken(String evtelorAccessToken) {
        this.evtelorAccessToken = evtelorAccessToken;
    }

    public void realmSet$evtelorRefreshToken(String evtelorRefreshToken) {
        this.evtelorRefreshToken = evtelorRefreshToken;
    }
}
