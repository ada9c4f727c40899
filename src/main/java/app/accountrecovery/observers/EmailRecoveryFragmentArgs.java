/*
 * Holds the three navigation arguments of the email recovery screen and reads them from a Bundle.
 * fromBundle gives mode a default. It throws IllegalArgumentException for a missing or null
 * existingEmail and for a missing verified flag. equals and hashCode compare by value, so two
 * instances with the same three values are interchangeable as keys.
 */
package app.accountrecovery.observers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class EmailRecoveryFragmentArgs implements NavArgs {
    public final String mode;
    public final String existingEmail;
    public final boolean verified;

    public EmailRecoveryFragmentArgs(String mode, String existingEmail, boolean verified) {
        this.mode = mode;
        this.existingEmail = existingEmail;
        this.verified = verified;
    }

    public static EmailRecoveryFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets the bundle unparcel its contents with this app's classes
        // before any key is read.
        bundle.setClassLoader(EmailRecoveryFragmentArgs.class.getClassLoader());
        String mode;
        if (bundle.containsKey("mode")) {
            mode = bundle.getString("mode");
            if (mode == null) {
                throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
            }
        } else {
            // Only an absent key falls back to "recovery". A key that is present but holds null is
            // still rejected above.
            mode = "recovery";
        }
        String existingEmail;
        if (bundle.containsKey("existingEmail")) {
            existingEmail = bundle.getString("existingEmail");
            if (existingEmail == null) {
                throw new IllegalArgumentException("Argument \"existingEmail\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"existingEmail\" is missing and does not have an android:defaultValue");
        }
        boolean verified;
        if (bundle.containsKey("verified")) {
            // verified has no default. A key that is present but holds a non-boolean value makes
            // getBoolean return false.
            verified = bundle.getBoolean("verified");
        } else {
            throw new IllegalArgumentException("Required argument \"verified\" is missing and does not have an android:defaultValue");
        }
        return new EmailRecoveryFragmentArgs(mode, existingEmail, verified);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmailRecoveryFragmentArgs)) {
            return false;
        }
        EmailRecoveryFragmentArgs that = (EmailRecoveryFragmentArgs) object;
        // Each field is compared in turn with a null-safe test, and the method returns false at
        // the first difference.
        if (mode != null ? !mode.equals(that.mode) : that.mode != null) {
            return false;
        }
        if (existingEmail != null ? !existingEmail.equals(that.existingEmail) : that.existingEmail != null) {
            return false;
        }
        if (verified != that.verified) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With mode hash m and email hash e, the result is 31 * (31 * m + e) plus 1 if verified,
        // or plus 0 if not. Both strings must be non-null here, which fromBundle ensures.
        int result = mode.hashCode();
        result = 31 * result + existingEmail.hashCode();
        result = 31 * result + (verified ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EmailRecoveryFragmentArgs(mode=" + mode
                + ", existingEmail=" + existingEmail
                + ", verified=" + verified
                + ")";
    }
}
