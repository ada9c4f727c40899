package app.models;

/** Holds a boolean flag */
public final class EnabledFlag {
  public final boolean enabled;

  public EnabledFlag(boolean enabled) {
    this.enabled = enabled;
  }

  // Bit 1 of the mask selects the default value (false) for the flag.
  public EnabledFlag(boolean enabled, int defaultsMask) {
    this((defaultsMask & 1) != 0 ? false : enabled);
  }

  /**
   * Passes mask 1, so a flag built this way is always false.
   */
  public EnabledFlag() {
    this(false, 1);
  }
}
