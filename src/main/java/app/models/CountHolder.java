package app.models;

/** Holds an integer count */
public final class CountHolder {
  public final int count;

  /**
   * The count is stored as given. Zero and negative values are not rejected.
   */
  public CountHolder(int count) {
    this.count = count;
  }
}
