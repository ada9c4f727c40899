/*
 * Carries the one navigation argument of the full-name change screen, the current name stored
 * under the key "existingFullName". fromBundle is the way in from a Bundle, and equals, hashCode
 * and toString make instances holding the same string, or both null, interchangeable.
 */
package app.accountsettings.handlers;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeFullNameFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Nullable: neither the constructor nor fromBundle rejects null.
   */
  public final String existingFullName;

  public ChangeFullNameFragmentArgs(String existingFullName) {
    this.existingFullName = existingFullName;
  }

  public static final ChangeFullNameFragmentArgs fromBundle(Bundle bundle) {

    Intrinsics.checkNotNullParameter(bundle, "bundle");
    bundle.setClassLoader(ChangeFullNameFragmentArgs.class.getClassLoader());
    // The check is on the key, not its value, so an entry holding null still succeeds; only an
    // absent key throws, since there is no default to fall back on.
    if (bundle.containsKey("existingFullName")) {
      String existingFullName = bundle.getString("existingFullName");
      return new ChangeFullNameFragmentArgs(existingFullName);
    } else {
      throw new IllegalArgumentException("Required argument \"existingFullName\" is missing and does not have an android:defaultValue");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChangeFullNameFragmentArgs)) return false;
    ChangeFullNameFragmentArgs that = (ChangeFullNameFragmentArgs) o;
    if (!Intrinsics.areEqual(existingFullName, that.existingFullName)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // With result starting at 0 this equals the name's own hashCode, or 0 when null.
    result = 31 * result + (this.existingFullName != null ? this.existingFullName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ChangeFullNameFragmentArgs(");
    sb.append("existingFullName=");
    sb.append(existingFullName);
    sb.append(")");
    return sb.toString();
  }
}
