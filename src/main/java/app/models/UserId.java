package app.models;

/** Holds a user identifier value */
public final class UserId {
  public final long value;

  /**
   * Any long, including zero or negative, is stored unchanged.
   */
  public UserId(long value) {
    this.value = value;
  }
}
