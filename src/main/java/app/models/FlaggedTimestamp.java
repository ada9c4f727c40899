package app.models;

/** Pairs a timestamp with a boolean flag */
public final class FlaggedTimestamp {
  public final boolean enabled;
  public final long timestamp;

  /**
   * The constructor takes timestamp first, which is the reverse of the field order.
   */
  public FlaggedTimestamp(long timestamp, boolean enabled) {
    this.timestamp = timestamp;
    this.enabled = enabled;
  }
}
