/*
 * Checks that BluetoothBLEService, once started, advertises the stored user's supid over Bluetooth
 * LE and withdraws the advertisement when it is destroyed. The test saves signed-in user details
 * into a fresh default Realm and enables the shadow adapter. It then starts the service by hand.
 * The advertisement shows up only some time after the start returns. So the test polls the shadow
 * advertiser, first for the data and then, after destroy, for the request count to drop to zero.
 */
package me.evtelor.app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.chat.store.UserDetailsRepository;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserProfileDetails;

/** The visibility job: the running service advertises the signed-in user's own supid; stopping it stops that. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BluetoothBLEServiceTest {

    @Test
    public void advertisesOwnSupidWhileRunning() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Realm.init(application);
        // The random name keeps the default Realm empty apart from the user saved below.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(UUID.randomUUID() + ".realm").build());
        Realm realm = Realm.getDefaultInstance();
        UserProfileDetails profile = new UserProfileDetails();
        profile.setUserUID(42L);
        profile.setSupid("SUP42");
        UserAuthDetails details = new UserAuthDetails();
        details.setEvtelorAccessToken("access");
        details.setProfile(profile);
        // The details are saved before the service starts, so they are already there when it looks
        // for them.
        new UserDetailsRepository(realm).saveUserAuthDetails(details);

        BluetoothAdapter adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter is enabled first; the advertiser comes from this adapter, and its shadow
        // records what the service sends.
        shadowOf(adapter).setEnabled(true);
        ShadowBluetoothLeAdvertiser advertiser = shadowOf(adapter.getBluetoothLeAdvertiser());

        Intent start = new Intent(application, BluetoothBLEService.class).putExtra("service_type", "NORMAL_SERVICE");
        // Only create runs through the controller. onStartCommand is called directly so its return
        // value can be checked, and START_STICKY asks the system to restart the service if it is
        // killed.
        ServiceController<BluetoothBLEService> service = Robolectric.buildService(BluetoothBLEService.class, start).create();
        assertEquals(Service.START_STICKY, service.get().onStartCommand(start, 0, 1));
        // 200 tries of 10 ms cap the wait at about two seconds, and the loop ends as soon as any
        // data is recorded.
        for (int tries = 0; tries < 200 && advertiser.getLastAdvertisingData() == null; tries++) {
            Thread.sleep(10);
        }
        AdvertiseData data = advertiser.getLastAdvertisingData();
        assertNotNull(data);
        assertTrue(data.getServiceUuids().contains(ParcelUuid.fromString("de94491d-f56a-4210-9f10-af5a03185398")));
        // The supid travels as UTF-8 bytes in the service-data entry keyed by the second UUID,
        // while the first UUID is listed among the service UUIDs.
        byte[] supid = data.getServiceData().get(ParcelUuid.fromString("0000b81d-0000-1000-8000-00805f9b34fb"));
        assertEquals("SUP42", new String(supid, StandardCharsets.UTF_8));

        // destroy runs onDestroy, which has to stop the advertising; the same two-second poll
        // waits for the request count to fall to zero.
        service.destroy();
        for (int tries = 0; tries < 200 && advertiser.getAdvertisementRequestCount() > 0; tries++) {
            Thread.sleep(10);
        }
        assertEquals(0, advertiser.getAdvertisementRequestCount());
        realm.close();
    }
}
