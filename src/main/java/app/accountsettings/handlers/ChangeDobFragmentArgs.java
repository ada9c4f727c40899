/*
 * Carries the one navigation argument of the date-of-birth change screen, the existing date string
 * stored under the key "existingDOB". fromBundle builds it from a Bundle, and equals and hashCode
 * treat two instances with the same string, or both null, as equal.
 */
package app.accountsettings.handlers;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeDobFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Nullable: the constructor and fromBundle both accept null.
   */
  public final String existingDob;

  public ChangeDobFragmentArgs(String existingDob) {
    this.existingDob = existingDob;
  }

  public static final ChangeDobFragmentArgs fromBundle(Bundle bundle) {

    Intrinsics.checkNotNullParameter(bundle, "bundle");
    bundle.setClassLoader(ChangeDobFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked, so a key mapped to null still builds an instance with a
    // null existingDob; a missing key throws because no default exists.
    if (bundle.containsKey("existingDOB")) {
      String existingDob = bundle.getString("existingDOB");
      return new ChangeDobFragmentArgs(existingDob);
    } else {
      throw new IllegalArgumentException("Required argument \"existingDOB\" is missing and does not have an android:defaultValue");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChangeDobFragmentArgs)) return false;
    ChangeDobFragmentArgs that = (ChangeDobFragmentArgs) o;
    if (!Intrinsics.areEqual(existingDob, that.existingDob)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Starting from 0, this is just the string's own hash, or 0 for null, which matches the
    // null-tolerant comparison in equals.
    result = 31 * result + (this.existingDob != null ? this.existingDob.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ChangeDOBFragmentArgs(");
    sb.append("existingDOB=");
    sb.append(existingDob);
    sb.append(")");
    return sb.toString();
  }
}
