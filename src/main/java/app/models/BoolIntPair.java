package app.models;

/** Holds boolean and integer values */
public final class BoolIntPair {
  public final boolean enabled;
  public final int count;

  /**
   * Both values are stored unchanged. A negative count is not rejected.
   */
  public BoolIntPair(boolean enabled, int count) {
    this.enabled = enabled;
    this.count = count;
  }
}
