/*
 * Immutable holder for one status string.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;


/** Holds a status message string */
public final class StatusMessage {
  public final String status;

  public StatusMessage(String status) {
    // Throws on null, so status is never null.
    Intrinsics.checkNotNullParameter(status, "status");
    this.status = status;
  }
}
