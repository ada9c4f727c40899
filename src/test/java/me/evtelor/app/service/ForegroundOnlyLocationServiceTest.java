/*
 * Runs ForegroundOnlyLocationService under Robolectric with an enabled GPS provider whose last
 * known fix is set by hand, then follows that fix out of the service. A LocalBroadcastManager
 * receiver collects every location broadcast. Subscribing should produce one broadcast, and a
 * request broadcast one more. getCurrentLocation should hand the same coordinates to a callback.
 * Each step idles the main looper so posted work and broadcasts are delivered before the results
 * are read.
 */
package me.evtelor.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The location job: each fix is broadcast locally for the home screen, and a caller gets one fix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ForegroundOnlyLocationServiceTest {

    @Test
    public void fixIsBroadcastAndHandedToCaller() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(16.37);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        List<Location> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Collects each broadcast's parcelable location in arrival order, so the list size
                // counts broadcasts.
                received.add(intent.getParcelableExtra("allay.apps.evtelor.whileinuselocation.extra.LOCATION"));
            }
        }, new IntentFilter("allay.apps.evtelor.whileinuselocation.action.FOREGROUND_ONLY_LOCATION_BROADCAST"));

        ForegroundOnlyLocationService service = Robolectric.buildService(ForegroundOnlyLocationService.class).create().get();
        service.subscribeToLocationUpdates();
        // Runs what the subscribe call posted to the main looper, including delivery of the local
        // broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(48.2, received.get(0).getLatitude(), 1e-9);

        // A request broadcast asks for one more fix.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ForegroundOnlyLocationService.ACTION_REQUEST_LOCATION_BROADCAST));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());

        // A Java lambda can capture only effectively final locals, so the callback writes its
        // three results into this array.
        Object[] answer = new Object[3];
        service.getCurrentLocation((found, lat, lon) -> {
            answer[0] = found;
            answer[1] = lat;
            answer[2] = lon;
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, answer[0]);
        assertNotNull(answer[2]);
        // The longitude must match the hand-set fix's 16.37 within 1e-9.
        assertEquals(16.37, (Double) answer[2], 1e-9);
    }
}
