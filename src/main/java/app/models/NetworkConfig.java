package app.models;

import kotlin.jvm.internal.Intrinsics;

/** Network configuration constants */
public final class NetworkConfig {
  public static final String httpsBaseUrl;
  public static final String BASE_URL;
  public static final String giphyBaseUrl;
  public static final int connectTimeoutSeconds;
  public static final int retryLimit;
  public static final long cacheTtlMillis;
  public static final int TOKEN_REFRESH_MILLIS;

  static {
    // The system property evtelor.baseUrl points the app at another server (the stand-in on this
    // machine); the websocket URL follows it. evtelor.giphyUrl does the same for the GIF search.
    httpsBaseUrl = System.getProperty("evtelor.baseUrl", Intrinsics.stringPlus("https", "://prod.service.example/"));
    BASE_URL = httpsBaseUrl.replaceFirst("^http", "ws");
    giphyBaseUrl = System.getProperty("evtelor.giphyUrl", "https://api.giphy.com/");
  }

  static {
    // This is in seconds, unlike the millisecond values below.
    connectTimeoutSeconds = 30;
    retryLimit = 10;
    // 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
    cacheTtlMillis = 10 * 60 * 1000L;
    // 43,200,000 ms is 12 hours.
    TOKEN_REFRESH_MILLIS = 43_200_000;
  }
}
