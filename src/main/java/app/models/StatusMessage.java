package app.models;

import p.k.b.g_2;

/** Holds a status message string */
public final class StatusMessage {
  public final String status;

  /**
   * The status is stored as given, with no trimming or length check.
   */
  public StatusMessage(String status) {
    g_2.e(status, "status");
    this.status = status;
  }
}
