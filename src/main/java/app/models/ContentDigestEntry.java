/*
 * Immutable record of a content string with its digest, timestamp, version and expiry; only the
 * two strings can be null, and both are checked.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;


public final class ContentDigestEntry {
  public final String content;
  public final String digest;
  public final long expiry;
  public final int version;
  public final long timestamp;

  public ContentDigestEntry(String content, long timestamp, int version, String digest, long expiry) {
    // Either check throws if its argument is null, so no field is ever set to null.
    Intrinsics.checkNotNullParameter(content, "content");
    Intrinsics.checkNotNullParameter(digest, "digest");
    this.content = content;
    this.timestamp = timestamp;
    this.version = version;
    this.digest = digest;
    this.expiry = expiry;
  }
}
