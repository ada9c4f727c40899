package app.data.realm.model;

import java.util.Date;

import app.data.realm.g0;
import m.b.n0.l_2;
import app.data.realm.t0;

import p.k.b.g_2;

public class UserProfile2 extends g0 implements t0 {

    public long     userUID;

    public String   initials;

    public int      roleId;

    public String   imageURL;

    public String   supervisorId;

    public Date     createdAt;

    public UserProfile2() {
        this(0L, "", 0, "", "", null, 32);
        if (this instanceof l_2) {
            ((l_2) this).e();
        }
    }

    /**
     * The last argument is a flag mask, and only bit 0x20 is read. The no-argument constructor
     * passes 32, so its null date is discarded and createdAt becomes the time of construction.
     */
    public UserProfile2(long j, String str, int roleId, String str2, String str3, Date date, int i) {
        // bit 0x20 asks for the current time as creation date
        date = (i & 32) != 0 ? new Date() : date;
        g_2.e(str, "initials");
        g_2.e(str2, "imageURL");
        g_2.e(str3, "supid");
        g_2.e(date, "createdAt");
        // lets a proxy subclass set up its object state
        if (this instanceof l_2) {
            ((l_2) this).e();
        }
        realmSet$userUID(j);
        realmSet$initials(str);
        setRoleId(roleId);
        setImageURL(str2);
        realmSet$supid(str3);
        realmSet$createdAt(date);
        if (this instanceof l_2) {
            ((l_2) this).e();
        }
    }

    @Override
    public int a() {
        return this.roleId;
    }

    @Override
    public String d() {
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

    /**
     * The accessor name supid and the field supervisorId hold the same value. Constructor argument
     * str3 lands in supervisorId.
     */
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
