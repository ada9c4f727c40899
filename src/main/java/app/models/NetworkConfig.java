package app.models;

import p.k.b.g_2;

/** Network configuration constants */
public final class NetworkConfig {
  public static final String httpsBaseUrl;
  public static final String wssBaseUrl;
  public static final int connectTimeoutSeconds;
  public static final int retryLimit;
  public static final long cacheTtlMillis;
  public static final int tokenRefreshMillis;

  static {
    httpsBaseUrl = g_2.j("https", "://prod.service.example/");
    wssBaseUrl = g_2.j("wss", "://prod.service.example/");
  }

  static {
    // This is in seconds, unlike the millisecond values below.
    connectTimeoutSeconds = 30;
    retryLimit = 10;
    // 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
    cacheTtlMillis = 10 * 60 * 1000L;
    // 43,200,000 ms is 12 hours.
    tokenRefreshMillis = 43_200_000;
  }
}
