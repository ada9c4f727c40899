package app.models;

import me.evtelor.app.data.network.model.WebsocketMessageBody;

import p.k.b.g_2;

public final class SocketResponse {
  public final boolean fromCache;
  public final WebsocketMessageBody response;

  /**
   * The parameters run response first, then fromCache, which is the reverse of the field order.
   */
  public SocketResponse(WebsocketMessageBody response, boolean fromCache) {
    g_2.e(response, "response");
    this.response = response;
    this.fromCache = fromCache;
  }
}
