package app.models;

/** Pairs an integer index with a timestamp; the flag argument is not stored. */
public final class PagedTimestamp {
  public final int index;
  public final long timestamp;

  // Bit 2 of the mask selects the default index (0).
  public PagedTimestamp(boolean flag, int index, long timestamp, int defaultsMask) {
    this.index = (defaultsMask & 2) != 0 ? 0 : index;
    this.timestamp = timestamp;
  }
}
