/*
 * Carries the single existingUsername navigation argument of the change-username screen and
 * rebuilds it from a Bundle. fromBundle requires the key to exist but accepts a null value, and
 * equals, hashCode and toString all handle that null.
 */
package app.accountsettings.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class ChangeUsernameFragmentArgs implements NavArgs {
    public final String existingUsername;

    public ChangeUsernameFragmentArgs(String existingUsername) {
        this.existingUsername = existingUsername;
    }

    public static final ChangeUsernameFragmentArgs fromBundle(Bundle bundle) {
        // Set before reading so the Bundle unparcels with this app's class loader.
        bundle.setClassLoader(ChangeUsernameFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("existingUsername")) {
            // Presence of the key is enough; a stored null becomes a null existingUsername.
            return new ChangeUsernameFragmentArgs(bundle.getString("existingUsername"));
        }
        throw new IllegalArgumentException("Required argument \"existingUsername\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeUsernameFragmentArgs)) {
            return false;
        }
        return Objects.equals(this.existingUsername, ((ChangeUsernameFragmentArgs) other).existingUsername);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which matches equals treating two nulls as equal.
        String str = this.existingUsername;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ChangeUsernameFragmentArgs(existingUsername=");
        // Appended as an Object, so a null name prints as "null".
        b.append((Object) this.existingUsername);
        b.append(')');
        return b.toString();
    }
}
