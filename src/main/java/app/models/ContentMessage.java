package app.models;

import p.k.b.g_2;

/** Holds content and an index */
public final class ContentMessage {
  public final int index;
  public final String content;

  /**
   * time is passed to g_2.e but never stored in this class.
   */
  public ContentMessage(int index, String content, String time) {
    g_2.e(content, "content");
    g_2.e(time, "time");
    this.index = index;
    this.content = content;
  }
}
