package app.models;

import kotlin.jvm.internal.Intrinsics;


/** Associates a page index with its cursor */
public final class CursorPage {
  public final int index;
  public final String pageCursor;

  /**
   * The index is not range-checked, and the cursor is stored as given.
   */
  public CursorPage(int index, String pageCursor) {
    Intrinsics.checkNotNullParameter(pageCursor, "pageCursor");
    this.index = index;
    this.pageCursor = pageCursor;
  }
}
