package app.models;

/** Empty marker class */
public final class EmptyMarker {
  /**
   * There are no fields, so all instances carry the same information.
   */
  public EmptyMarker() {}
}
