/*
 * Models a user profile as a Realm object: a numeric uid, a username and display fields, free-text
 * fields such as bio and work, a nested UserProfilePhoto and a creation Date. Several fields take
 * a JSON key that differs from the field name: "school" feeds university, "relationshipPreference"
 * feeds relationship and "uid" feeds userUID. createdAt has no annotation, so Gson looks for
 * "createdAt" itself. Construction runs through a mask constructor that swaps in defaults bit by
 * bit, then through the full constructor that writes every field via realmSet$. Getters and
 * setters are thin delegates to that same accessor pair.
 */
package me.evtelor.app.data.network.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class UserProfileDetails extends RealmObject implements me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface {
    @SerializedName("bio")
    private String bio;
    private Date createdAt;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("hometown")
    private String hometown;
    @SerializedName("initials")
    private String initials;
    @SerializedName("languages")
    private String languages;
    @SerializedName("link")
    private String link;
    @SerializedName("profilePhoto")
    private UserProfilePhoto profilePhoto;
    /**
     * The getters and setters keep the field names, so code reads getRelationship() and
     * getUniversity() even though the JSON says "relationshipPreference" and "school".
     */
    @SerializedName("relationshipPreference")
    private String relationship;
    @SerializedName("supid")
    private String supid;
    @SerializedName("school")
    private String university;
    /**
     * A primitive long, so it is 0 rather than null when the uid is unset.
     */
    @SerializedName("uid")
    private long userUID;
    @SerializedName("username")
    private String username;
    @SerializedName("work")
    private String work;

    // Bits set in mask select the default value for the matching argument.
    public UserProfileDetails(long userUID, String username, String fullName, String supid, String hometown, String languages, String university, String work, String relationship, String link, String bio, String initials, UserProfilePhoto profilePhoto, Date createdAt, int mask, DefaultConstructorMarker marker) {
        // Each bit from 2 to 8192 covers one argument after userUID. Bits 2 through 2048 default
        // username, fullName, supid, hometown, languages, university, work, relationship, link,
        // bio and initials, in that order, to null. Bit 4096 defaults profilePhoto to null, and
        // bit 8192 defaults createdAt to new Date(). userUID has no bit and is always passed
        // through.
        this(userUID, (mask & 2) != 0 ? null : username, (mask & 4) != 0 ? null : fullName, (mask & 8) != 0 ? null : supid, (mask & 16) != 0 ? null : hometown, (mask & 32) != 0 ? null : languages, (mask & 64) != 0 ? null : university, (mask & 128) != 0 ? null : work, (mask & 256) != 0 ? null : relationship, (mask & 512) != 0 ? null : link, (mask & 1024) != 0 ? null : bio, (mask & 2048) != 0 ? null : initials, (mask & 4096) != 0 ? null : profilePhoto, (mask & 8192) != 0 ? new Date() : createdAt);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public accessor delegates to its realmGet$ or realmSet$ counterpart, so a managed proxy
     * serves the stored value instead of the field.
     */
    public final String getBio() {
        return realmGet$bio();
    }

    /**
     * The Date object is returned as held, not copied here, so mutating it changes what this
     * instance reports.
     */
    public final Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public final String getFullName() {
        return realmGet$fullName();
    }

    public final String getHometown() {
        return realmGet$hometown();
    }

    public final String getInitials() {
        return realmGet$initials();
    }

    public final String getLanguages() {
        return realmGet$languages();
    }

    public final String getLink() {
        return realmGet$link();
    }

    public final UserProfilePhoto getProfilePhoto() {
        return realmGet$profilePhoto();
    }

    public final String getRelationship() {
        return realmGet$relationship();
    }

    public final String getSupid() {
        return realmGet$supid();
    }

    public final String getUniversity() {
        return realmGet$university();
    }

    /**
     * A profile whose uid was never set reads 0.
     */
    public final long getUserUID() {
        return realmGet$userUID();
    }

    public final String getUsername() {
        return realmGet$username();
    }

    public final String getWork() {
        return realmGet$work();
    }

    public final void setBio(String bio) {
        realmSet$bio(bio);
    }

    /**
     * Replaces the Date set at construction; passing null stores null.
     */
    public final void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public final void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    public final void setHometown(String hometown) {
        realmSet$hometown(hometown);
    }

    public final void setInitials(String initials) {
        realmSet$initials(initials);
    }

    public final void setLanguages(String languages) {
        realmSet$languages(languages);
    }

    public final void setLink(String link) {
        realmSet$link(link);
    }

    public final void setProfilePhoto(UserProfilePhoto profilePhoto) {
        realmSet$profilePhoto(profilePhoto);
    }

    public final void setRelationship(String relationship) {
        realmSet$relationship(relationship);
    }

    public final void setSupid(String supid) {
        realmSet$supid(supid);
    }

    public final void setUniversity(String university) {
        realmSet$university(university);
    }

    public final void setUserUID(long userUID) {
        realmSet$userUID(userUID);
    }

    public final void setUsername(String username) {
        realmSet$username(username);
    }

    public final void setWork(String work) {
        realmSet$work(work);
    }

    /**
     * Assigns every field in parameter order, with injection first so a managed proxy accepts the
     * writes.
     */
    public UserProfileDetails(long userUID, String username, String fullName, String supid, String hometown, String languages, String university, String work, String relationship, String link, String bio, String initials, UserProfilePhoto profilePhoto, Date createdAt) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userUID(userUID);
        realmSet$username(username);
        realmSet$fullName(fullName);
        realmSet$supid(supid);
        realmSet$hometown(hometown);
        realmSet$languages(languages);
        realmSet$university(university);
        realmSet$work(work);
        realmSet$relationship(relationship);
        realmSet$link(link);
        realmSet$bio(bio);
        realmSet$initials(initials);
        realmSet$profilePhoto(profilePhoto);
        realmSet$createdAt(createdAt);
    }

    public UserProfileDetails() {
        // Mask 4094 is 2 + 4 + … + 2048, so username through initials take their default null
        // (already null here). Bits 4096 and 8192 are clear, so the new UserProfilePhoto and new
        // Date() passed in are kept. A default instance therefore has userUID 0, eleven null
        // strings, a photo with id 0 and a URL of "", null and "", and createdAt set to the moment
        // of construction.
        this(0L, null, null, null, null, null, null, null, null, null, null, null, new UserProfilePhoto(), new Date(), 4094, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Plain field reads for an unmanaged instance; a managed proxy overrides these to fetch from
     * the stored object.
     */
    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$bio() {
        return this.bio;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public Date realmGet$createdAt() {
        return this.createdAt;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$fullName() {
        return this.fullName;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$hometown() {
        return this.hometown;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$initials() {
        return this.initials;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$languages() {
        return this.languages;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$link() {
        return this.link;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public UserProfilePhoto realmGet$profilePhoto() {
        return this.profilePhoto;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$relationship() {
        return this.relationship;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$supid() {
        return this.supid;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$university() {
        return this.university;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public long realmGet$userUID() {
        return this.userUID;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$username() {
        return this.username;
    }

    @Override // io.realm.me_evtelor_app_data_network_model_UserProfileDetailsRealmProxyInterface
    public String realmGet$work() {
        return this.work;
    }

    /**
     * Plain field writes with no null or range checks, so any value, including null for the object
     * fields, is stored as given.
     */
    public void realmSet$bio(String bio) {
        this.bio = bio;
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    public void realmSet$hometown(String hometown) {
        this.hometown = hometown;
    }

    public void realmSet$initials(String initials) {
        this.initials = initials;
    }

    public void realmSet$languages(String languages) {
        this.languages = languages;
    }

    public void realmSet$link(String link) {
        this.link = link;
    }

    public void realmSet$profilePhoto(UserProfilePhoto profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void realmSet$relationship(String relationship) {
        this.relationship = relationship;
    }

    public void realmSet$supid(String supid) {
        this.supid = supid;
    }

    public void realmSet$university(String university) {
        this.university = university;
    }

    /**
     * Takes a primitive, so callers cannot clear the uid to null, only set it to a number such as
     * 0.
     */
    public void realmSet$userUID(long userUID) {
        this.userUID = userUID;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }

    public void realmSet$work(String work) {
        this.work = work;
    }
}
