package app.models;

/** Holds an item position. */
public final class ItemPosition {
  public final int position;

  /**
   * The position is stored unchanged. Negative values are not rejected here.
   */
  public ItemPosition(int position) {
    this.position = position;
  }
}
