/*
 * Wraps a websocket message body together with a fromCache flag supplied by the caller.
 */
package app.models;

import me.evtelor.app.data.network.model.WebsocketMessageBody;

import kotlin.jvm.internal.Intrinsics;

public final class SocketResponse {
  public final boolean fromCache;
  public final WebsocketMessageBody response;

  public SocketResponse(WebsocketMessageBody response, boolean fromCache) {
    // The response must be non-null; the flag has no default value.
    Intrinsics.checkNotNullParameter(response, "response");
    this.response = response;
    this.fromCache = fromCache;
  }
}
