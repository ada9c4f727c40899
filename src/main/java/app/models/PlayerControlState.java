/*
 * Value object for whether player controls are visible; equality, hash and text depend only on
 * that flag.
 */
package app.models;

import app.ui.helpers.ProfileUiUtils;

public final class PlayerControlState {
  public final boolean visibility;

  public PlayerControlState(boolean visibility) {
    this.visibility = visibility;
  }

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof PlayerControlState && visibility
        == ((PlayerControlState) other).visibility;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, which matches equals.
    int n = visibility ? 1 : 0;
    if (n != 0) {
      n = 1;
    }
    return n;
  }

  @Override
  public String toString() {
    // The text reads PlayerControlUI(visibility=...) rather than using the class name.
    return ProfileUiUtils.newBuilder("PlayerControlUI(visibility=").append(visibility).append(')')
        .toString();
  }
}
