/*
 * Holds the three collaborators of the blocked-users screen, a friends repository, a chat
 * repository and a BLE device manager, each rejected if null. It does no work itself;
 * UnblockObserver reaches dataHandler through the activity's getViewModel() to call
 * removeUnknownDevices after a successful unblock.
 */
package me.evtelor.app.views.blockeduser.ui;

import chat.ble.BleDeviceManager;
import app.data.repository.ChatRepository;
import app.data.repository.FriendsRepository3;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedUsersViewModel extends ViewModel {

    public final FriendsRepository3 blockedUsersRepository;
    public final ChatRepository blockUserRepository;
    public final BleDeviceManager dataHandler;

    public BlockedUsersViewModel(final FriendsRepository3 blockedUsersRepository, final ChatRepository blockUserRepository, final BleDeviceManager  dataHandler) {
        Intrinsics.checkNotNullParameter(blockedUsersRepository, "blockedUsersRepository");
        Intrinsics.checkNotNullParameter(blockUserRepository, "blockUserRepository");
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        this.blockedUsersRepository = blockedUsersRepository;
        this.blockUserRepository = blockUserRepository;
        this.dataHandler = dataHandler;
    }
}
