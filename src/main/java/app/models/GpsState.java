/*
 * Value object for whether GPS is enabled; equality, hash and text depend only on that flag.
 */
package app.models;

import app.ui.helpers.ProfileUiUtils;

public final class GpsState {
  public final boolean gpsEnabled;

  public GpsState(boolean isGpsEnabled) {
    gpsEnabled = isGpsEnabled;
  }

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof GpsState && gpsEnabled == ((GpsState) other).gpsEnabled;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, which matches equals.
    int n = gpsEnabled ? 1 : 0;
    if (n != 0) {
      n = 1;
    }
    return n;
  }

  @Override
  public String toString() {
    // The text reads LocationProvider(isGpsEnabled=...) rather than using the class name.
    return ProfileUiUtils.newBuilder("LocationProvider(isGpsEnabled=").append(gpsEnabled).append(')').toString();
  }
}
