package app.models;

/** Pairs an integer counter with a timestamp */
public final class TimedIndex {
  public final int index;
  public final long timestamp;

  /**
   * There is no range check. Any index and timestamp are stored unchanged.
   */
  public TimedIndex(int index, long timestamp) {
    this.index = index;
    this.timestamp = timestamp;
  }
}
