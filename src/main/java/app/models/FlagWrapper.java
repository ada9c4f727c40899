package app.models;

/** Wraps a boolean flag */
public final class FlagWrapper {
  public final boolean enabled;

  /**
   * The flag is stored unchanged. This class has no other state.
   */
  public FlagWrapper(boolean enabled) {
    this.enabled = enabled;
  }
}
