/*
 * Checks NetworkChecker.isNetworkConnected in stages. First no manager is set. Then the manager is
 * set, and one capabilities object on the active network gets its transports one at a time: none,
 * Bluetooth, then Ethernet.
 */
package app.socket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The offline check that every network call and the no-internet panel rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkCheckerTest {

    @Test
    public void onlineOnlyOverCellularWifiOrEthernet() {
        NetworkChecker checker = new NetworkChecker();
        // Before connectivityManager is assigned, the check throws instead of answering false.
        assertThrows(IllegalStateException.class, checker::isNetworkConnected);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The field is assigned directly; nothing else in the test sets it.
        checker.connectivityManager = cm;
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The active network gets capabilities with no transports, which later steps add to in
        // place.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // With no transport, the device counts as offline.
        assertFalse(checker.isNetworkConnected());

        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        // Bluetooth alone still counts as offline.
        assertFalse(checker.isNetworkConnected());

        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        // Ethernet is added while Bluetooth stays, and one accepted transport is enough to count
        // as online.
        assertTrue(checker.isNetworkConnected());
    }
}
