package app.models;

// Holds a timestamp, a count and a message string; the flag argument is not stored.
public final class MessageRecord {
  public final int count;
  public final String message;
  public final long timestamp;

  /**
   * count and flag are adjacent int parameters, so swapping them compiles without error.
   */
  public MessageRecord(long timestamp, int count, int flag, String message) {
    this.timestamp = timestamp;
    this.count = count;
    this.message = message;
  }
}
