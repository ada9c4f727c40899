package app.discovery.refresh;

import androidx.lifecycle.Observer;

import com.example.bubblev2.BubbleLayout;
import com.example.bubblev2.PhysicsEngine;

import app.ble.scan.BleScanner;
import bluetooth.device.BluetoothDeviceData;
import app.main.core.binding.ChatBubbleBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.home.MainActivity;

/**
 * Applies a removal result for one user. It drops the selected bubble and rewrites that user's
 * scanned device.
 */
public final class BubbleRemovalObserver implements Observer {
    public final MainActivity activity;
    public final long userId;

    public BubbleRemovalObserver(MainActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        long userId = this.userId;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null resource is ignored.
        if (resource != null) {
            Status status = resource.getStatus();
            // only the first mapped status removes the bubble
            switch (status == Status.SUCCESS ? 1 : 0) {
                case 1: {
                    ChatBubbleBinding activityMainBinding = activity.activityMainBinding;
                    Object found = null;
                    if (activityMainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                        throw null;
                    }
                    BubbleLayout bubbleLayout = activityMainBinding.bubbleLayout;
                    // This removes whatever selectedBubble holds when the status arrives, not a
                    // bubble looked up by userId. selectedBubble must therefore still be this
                    // user's bubble.
                    PhysicsEngine.Bubble selectedBubble = activity.selectedBubble;
                    PhysicsEngine physics = bubbleLayout.getPhysics();
                    if (physics != null) {
                        physics.removeBubble(selectedBubble);
                    }
                    // This runs even when physics is null and no bubble was removed.
                    activity.getHomeViewModel().removeOlderThan(userId);
                    BleScanner bleScanner = BleScanner.instance;
                    Iterator<BluetoothDeviceData> it = BleScanner.devices.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Only the first device with this userId is rewritten, and any later
                        // duplicates keep the id.
                        if (((BluetoothDeviceData) next).userId == userId) {
                            found = next;
                            break;
                        }
                    }
                    BluetoothDeviceData deviceData = (BluetoothDeviceData) found;
                    if (deviceData == null) {
                        break;
                    }
                    // After the overwrite, later lookups by this userId no longer find the device.
                    deviceData.userId = -100L;
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
