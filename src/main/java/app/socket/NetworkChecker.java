/*
 * Process-wide singleton that reports whether the active network offers cellular, Wi-Fi or
 * Ethernet transport. The connectivityManager field must be assigned before isNetworkConnected is
 * called, or that call throws IllegalStateException.
 */
package app.socket;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class NetworkChecker {

	public static final NetworkChecker INSTANCE = new NetworkChecker();

	public ConnectivityManager connectivityManager;

	public final boolean isNetworkConnected() {
		if (connectivityManager == null) {
			throw new IllegalStateException("connectivityManager");
		}

		final NetworkCapabilities networkCapabilities = connectivityManager
				.getNetworkCapabilities(connectivityManager.getActiveNetwork());
		// When the capabilities are null the result is false, as it is for a network that has none
		// of the three checked transports.
		if (networkCapabilities != null) {
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				return true;
			}
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
				return true;
			}
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
				return true;
			}
		}
		return false;
	}
}
