/*
 * Realm record for a user profile keyed by userUID, holding initials, a role number, an image URL,
 * a supervisor id and a creation date. The full constructor takes a bit mask as its last argument.
 * Bit 0x20 replaces the given date with the current time, which is how the no-argument constructor
 * gets a creation date of now. Some interface accessors read these fields under other names; for
 * example, getNumber returns roleId.
 */
package app.data.realm.model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_data_realm_model_UserProfile2RealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class UserProfile2 extends RealmObject implements app_data_realm_model_UserProfile2RealmProxyInterface {

    @PrimaryKey
    public long     userUID;

    public String   initials;

    public int      roleId;

    public String   imageURL;

    public String   supervisorId;

    public Date     createdAt;

    public UserProfile2() {
        // Passes 32, which is bit 0x20, with a null date, so createdAt becomes the time of
        // construction and every other field starts empty or zero.
        this(0L, "", 0, "", "", null, 32);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * With mask 32, any date, even null, is replaced by new Date(). With mask 0, the given date is
     * kept, and a null date then fails the createdAt check. Bits other than 0x20 are ignored.
     */
    public UserProfile2(long j, String str, int roleId, String str2, String str3, Date date, int i) {
        // bit 0x20 asks for the current time as creation date
        date = (i & 32) != 0 ? new Date() : date;
        Intrinsics.checkNotNullParameter(str, "initials");
        Intrinsics.checkNotNullParameter(str2, "imageURL");
        Intrinsics.checkNotNullParameter(str3, "supid");
        Intrinsics.checkNotNullParameter(date, "createdAt");
        // lets a proxy subclass set up its object state
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userUID(j);
        realmSet$initials(str);
        setRoleId(roleId);
        setImageURL(str2);
        // realmSet$supid writes the supervisorId field.
        realmSet$supid(str3);
        realmSet$createdAt(date);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int getNumber() {
        return this.roleId;
    }

    @Override
    public String getDisplayName() {
        return this.imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public Date realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public String realmGet$initials() {
        return this.initials;
    }

    @Override
    public String realmGet$supid() {
        return this.supervisorId;
    }

    @Override
    public long realmGet$userUID() {
        return this.userUID;
    }

    public void realmSet$createdAt(Date date) {
        this.createdAt = date;
    }

    public void realmSet$initials(String str) {
        this.initials = str;
    }

    public void realmSet$supid(String str) {
        this.supervisorId = str;
    }

    public void realmSet$userUID(long j) {
        this.userUID = j;
    }
}
