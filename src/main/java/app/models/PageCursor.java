/*
 * Immutable holder for a single pagination cursor string.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;


/** Holds a pagination cursor string */
public final class PageCursor {
  public final String pageCursor;

  public PageCursor(String pageCursor) {
    // Throws on null, so pageCursor is never null.
    Intrinsics.checkNotNullParameter(pageCursor, "pageCursor");
    this.pageCursor = pageCursor;
  }
}
