package app.discovery.refresh;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ble.scan.ViewUtils;
import app.data.prefs.SettingsPrefs;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.views.home.MainActivity;
import timber.log.Timber;

/**
 * Handles the result of a multi-permission request, keyed by permission name with a Boolean
 * granted flag. Every value must be non-null, because unboxing a null throws.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        MainActivity this$0 = this.activity;
        int i = MainActivity.DEFAULT_SPREAD;
        LinkedHashMap deniedResults = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!((Boolean) entry.getValue()).booleanValue()) {
                deniedResults.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList deniedPermissions = new ArrayList(deniedResults.size());
        for (Map.Entry entry : (Set<Map.Entry>) deniedResults.entrySet()) {
            deniedPermissions.add((String) entry.getKey());
        }
        // When nothing was denied, the granted flag is saved first, so it is stored even when
        // Bluetooth still has to be enabled.
        if (deniedPermissions.isEmpty()) {
            Timber.Forest logger = Timber.Forest;
            logger.tag("PermissionDebug");
            logger.d("All are granted");
            SettingsPrefs settings = this$0.getHomeViewModel().sharedPref;
            settings.prefs.edit().putBoolean(settings.permissionsGrantedKey, true).apply();
            if (ViewUtils.isBluetoothReady()) {
                this$0.updateUi();
                this$0.startBleService();
                return;
            }
            ViewUtils.requestBluetoothEnable();
            return;
        }
        // Split the denied permissions by whether a rationale should still be shown
        LinkedHashMap groupedPermissions = new LinkedHashMap();
        for (Object permission : deniedPermissions) {
            String group = this$0.shouldShowRequestPermissionRationale((String) permission) ? "DENIED" : "EXPLAINED";
            Object groupList = groupedPermissions.get(group);
            if (groupList == null) {
                groupList = new ArrayList();
                groupedPermissions.put(group, groupList);
            }
            ((List) groupList).add(permission);
        }
        // This block does not return, so the EXPLAINED block below can also run in the same
        // callback when denials fall into both groups.
        if (((List) groupedPermissions.get("DENIED")) != null) {
            Timber.Forest logger = Timber.Forest;
            logger.tag("PermissionDebug");
            logger.d("Request denied");
            // From API 31 the Bluetooth work depends only on BLUETOOTH_CONNECT, so other denials
            // in this group do not stop scanning.
            if (Build.VERSION.SDK_INT >= 31) {
                Object connectGranted = map.get("android.permission.BLUETOOTH_CONNECT");
                // Throws if BLUETOOTH_CONNECT was not part of the request, so on API 31+ it must
                // always be requested.
                Intrinsics.checkNotNull(connectGranted);
                if (((Boolean) connectGranted).booleanValue()) {
                    if (ViewUtils.isBluetoothReady()) {
                        this$0.updateUi();
                        this$0.startBleService();
                    } else {
                        ViewUtils.requestBluetoothEnable();
                    }
                } else {
                    this$0.showNoPermissionState();
                }
            } else {
                this$0.showNoPermissionState();
            }
        }
        if (((List) groupedPermissions.get("EXPLAINED")) == null) {
            return;
        }
        Timber.Forest logger = Timber.Forest;
        logger.tag("PermissionDebug");
        logger.d("Request Explained");
        if (Build.VERSION.SDK_INT >= 31) {
            // areEqual treats a missing entry as not granted, unlike the checkNotNull above.
            if (Intrinsics.areEqual(map.get("android.permission.BLUETOOTH_CONNECT"), Boolean.TRUE)) {
                if (ViewUtils.isBluetoothReady()) {
                    this$0.updateUi();
                    this$0.startBleService();
                    return;
                }
                ViewUtils.requestBluetoothEnable();
                return;
            }
            // Without BLUETOOTH_CONNECT, the user is sent to this app's details page in system
            // settings.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this$0.getPackageName(), null));
            this$0.startActivity(intent);
            return;
        }
        // Below API 31, any EXPLAINED denial goes straight to the settings page.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this$0.getPackageName(), null));
        this$0.startActivity(intent);
    }
}
