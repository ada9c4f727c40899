/*
 * Immutable pair of an index and a content string.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;


/** Holds content and an index */
public final class ContentMessage {
  public final int index;
  public final String content;

  /**
   * time is checked for null but not stored; only index and content are kept.
   */
  public ContentMessage(int index, String content, String time) {
    Intrinsics.checkNotNullParameter(content, "content");
    Intrinsics.checkNotNullParameter(time, "time");
    this.index = index;
    this.content = content;
  }
}
