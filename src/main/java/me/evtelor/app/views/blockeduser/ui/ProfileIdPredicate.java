/*
 * Matches BluetoothDeviceData entries whose userId equals the id given at construction;
 * UnblockObserver passes it to removeIf on BleScanner.devices to drop the unblocked user's
 * entries.
 */
package me.evtelor.app.views.blockeduser.ui;

import java.util.function.Predicate;

import bluetooth.device.BluetoothDeviceData;
import me.evtelor.app.views.blockeduser.BlockedUserActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * a predicate to match a BluetoothDeviceData with the userID
 * */
public final class ProfileIdPredicate implements Predicate<BluetoothDeviceData> {
    public final long userId;

    @Override
    public final boolean test(BluetoothDeviceData it) {
        long userId = this.userId;
        int defaultPosition = BlockedUserActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(it, "it");
        // Plain long equality, so every entry carrying that id matches, not only the first.
        return it.userId == userId;
    }

    public ProfileIdPredicate(final long userId) {
        this.userId = userId;
    }
}
