package app.models;

import p.k.b.g_2;

/** Holds a pagination cursor string */
public final class PageCursor {
  public final String pageCursor;

  /**
   * The cursor is stored as given, with no trimming or length check.
   */
  public PageCursor(String pageCursor) {
    g_2.e(pageCursor, "pageCursor");
    this.pageCursor = pageCursor;
  }
}
