package app.discovery.refresh;

import com.example.bubblev2.PhysicsEngine;
import app.ui.helpers.ProfileUiUtils;

import app.ble.scan.BleScanner;
import bluetooth.device.BluetoothDeviceData;
import app.main.core.binding.ChatBubbleBinding;
import app.models.IndexedTimestamp;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import me.evtelor.app.views.home.MainActivity;

/**
 * Removes a blocked user's bubble and scanned-device link. The user id is read from the timestamp
 * field of the IndexedTimestamp.
 */
public final class BlockedUserRemovalRunnable implements Runnable {
    public final IndexedTimestamp blockedUser;
    public final MainActivity activity;

    public BlockedUserRemovalRunnable(IndexedTimestamp timestamp, MainActivity activity) {
        this.blockedUser = timestamp;
        this.activity = activity;
    }

    @Override
    public final void run() {
        IndexedTimestamp timestamp = this.blockedUser;
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(timestamp, "$e");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int index = timestamp.index;
        // Only index 1 or 2 acts, and a timestamp of -1 is skipped as well.
        if (index == 1 || index == 2) {
            long userId = timestamp.timestamp;
            if (userId != -1L) {
                Logger.instance.log(Intrinsics.stringPlus("Blocked User ", userId));
                ChatBubbleBinding activityMainBinding = activity.activityMainBinding;
                Object found = null;
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityMainBinding");
                    throw null;
                }
                // With no physics engine the bubble step is skipped, but the view model and
                // scanner steps below still run.
                PhysicsEngine physics = activityMainBinding.bubbleLayout.getPhysics();
                if (physics != null) {
                    Iterator<PhysicsEngine.Bubble> it = physics.bubbles.iterator();
                    Object bubble;
                    while (true) {
                        if (!it.hasNext()) {
                            bubble = null;
                            break;
                        }
                        Object next = it.next();
                        // The first bubble whose serial equals the user id is taken. For example,
                        // index 2 with timestamp 42 removes the bubble with serial 42 and rewrites
                        // the device whose userId is 42.
                        if (((PhysicsEngine.Bubble) next).serial == userId) {
                            bubble = next;
                            break;
                        }
                    }
                    physics.removeBubble((PhysicsEngine.Bubble) bubble);
                    StringBuilder builder = new StringBuilder();
                    builder.append("S1: ");
                    ProfileUiUtils.appendSize(physics.bubbles, builder, " S2: ");
                    ProfileUiUtils.appendSize(physics.leftHalf, builder, " S3: ");
                    ProfileUiUtils.appendSize(physics.rightBubbles, builder, " S4: ");
                    ArrayList<PhysicsEngine.Bubble> newUserQueue = physics.newUserQueue;
                    builder.append(newUserQueue == null ? null : Integer.valueOf(newUserQueue.size()));
                    builder.append(" S5: ");
                    ProfileUiUtils.appendSize(physics.creationQueue, builder, " S6: ");
                    String message = builder.append(physics.bodyToBeDeleted.size()).toString();
                    Intrinsics.checkNotNullParameter("BubbleRemoval", "tag");
                    Intrinsics.checkNotNullParameter(message, "value");
                }
                // This runs whether or not a bubble was found.
                activity.getHomeViewModel().removeOlderThan(userId);
                BleScanner bleScanner = BleScanner.instance;
                Iterator<BluetoothDeviceData> it2 = BleScanner.devices.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    // Only the first matching device is changed, and later entries with the same
                    // id keep it.
                    if (((BluetoothDeviceData) next2).userId == userId) {
                        found = next2;
                        break;
                    }
                }
                BluetoothDeviceData deviceData = (BluetoothDeviceData) found;
                // If no device belongs to this user, the run ends here.
                if (deviceData == null) {
                    return;
                }
                // detach the cached device from the blocked user
                deviceData.userId = -100L;
            }
        }
    }
}
