package app.models;

/** Pairs an integer index with a timestamp */
public final class IndexedTimestamp {
  public final int index;
  public final long timestamp;

  /**
   * There is no range check. Any index and timestamp are stored unchanged.
   */
  public IndexedTimestamp(int index, long timestamp) {
    this.index = index;
    this.timestamp = timestamp;
  }
}
