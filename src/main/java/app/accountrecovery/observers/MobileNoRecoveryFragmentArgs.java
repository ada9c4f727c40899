/*
 * Holds the five navigation arguments of the mobile-number recovery screen and rebuilds them from
 * a Bundle. fromBundle is the entry point: it reads each key in a fixed order, fills in the one
 * default, and throws IllegalArgumentException naming the first key that is missing or holds null.
 * equals, hashCode and toString compare, hash and print all five values, so two instances built
 * from the same Bundle contents are equal and hash alike.
 */
package app.accountrecovery.observers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class MobileNoRecoveryFragmentArgs implements NavArgs {
    public final String mode;
    public final String countryCode;
    public final boolean verified;
    public final String isoCode;
    public final String mobileNo;

    /**
     * Takes the values as given with no checks; only fromBundle enforces that the four strings are
     * non-null.
     */
    public MobileNoRecoveryFragmentArgs(String mode, String mobileNo, String isoCode, String countryCode, boolean verified) {
        this.mode = mode;
        this.mobileNo = mobileNo;
        this.isoCode = isoCode;
        this.countryCode = countryCode;
        this.verified = verified;
    }

    public static final MobileNoRecoveryFragmentArgs fromBundle(Bundle bundle) {
        String str;
        // Sets the class loader before any read so the Bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(MobileNoRecoveryFragmentArgs.class.getClassLoader());
        // An absent "mode" falls back to "recovery", but a key that is present with a null value
        // is rejected rather than defaulted.
        if (bundle.containsKey("mode")) {
            str = bundle.getString("mode");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
            }
        } else {
            str = "recovery";
        }
        // The remaining keys have no default and are checked in the order mobileNo, isoCode,
        // countryCode, verified; for example, a Bundle lacking both isoCode and verified reports
        // only isoCode.
        if (bundle.containsKey("mobileNo")) {
            String string = bundle.getString("mobileNo");
            if (string != null) {
                if (bundle.containsKey("isoCode")) {
                    String string2 = bundle.getString("isoCode");
                    if (string2 != null) {
                        if (bundle.containsKey("countryCode")) {
                            String string3 = bundle.getString("countryCode");
                            if (string3 != null) {
                                if (bundle.containsKey("verified")) {
                                    // verified only needs to be present, because its value is read
                                    // as a primitive boolean and cannot be null.
                                    return new MobileNoRecoveryFragmentArgs(str, string, string2, string3, bundle.getBoolean("verified"));
                                }
                                throw new IllegalArgumentException("Required argument \"verified\" is missing and does not have an android:defaultValue");
                            }
                            throw new IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.");
                        }
                        throw new IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Argument \"isoCode\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"isoCode\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"mobileNo\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"mobileNo\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileNoRecoveryFragmentArgs)) {
            return false;
        }
        MobileNoRecoveryFragmentArgs that = (MobileNoRecoveryFragmentArgs) other;
        if (!Objects.equals(this.mode, that.mode)) {
            return false;
        }
        if (!Objects.equals(this.mobileNo, that.mobileNo)) {
            return false;
        }
        if (!Objects.equals(this.isoCode, that.isoCode)) {
            return false;
        }
        if (!Objects.equals(this.countryCode, that.countryCode)) {
            return false;
        }
        return this.verified == that.verified;
    }

    @Override
    public int hashCode() {
        // Combines the fields as mode*31^4 + mobileNo*31^3 + isoCode*31^2 + countryCode*31 +
        // (verified ? 1 : 0), in the same order equals compares them. Calling hashCode on each
        // string assumes none is null, which holds for instances from fromBundle.
        int hashCode = this.mode.hashCode();
        int hashCode2 = this.countryCode.hashCode();
        int hashCode3 = ((((((hashCode * 31) + this.mobileNo.hashCode()) * 31) + this.isoCode.hashCode()) * 31) + hashCode2) * 31;
        return hashCode3 + (this.verified ? 1 : 0);
    }

    @Override
    public String toString() {
        return "MobileNoRecoveryFragmentArgs(mode=" + this.mode + ", mobileNo=" + this.mobileNo + ", isoCode=" + this.isoCode + ", countryCode=" + this.countryCode + ", verified=" + this.verified + ')';
    }
}
