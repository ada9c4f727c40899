package me.evtelor.app.views.blockeduser.ui;

import chat.ble.BleDeviceManager;
import app.data.repository.ChatRepository;
import app.data.repository.FriendsRepository3;

import j.r.w_2;

import p.k.b.g_2;

/**
 * Holds the repositories for listing and unblocking users. dataHandler is used after an unblock to
 * remove unknown devices.
 */
public final class BlockedUsersViewModel extends w_2 {

    public final FriendsRepository3 blockedUsersRepository;
    public final ChatRepository blockUserRepository;
    public final BleDeviceManager dataHandler;

    public BlockedUsersViewModel(final FriendsRepository3 blockedUsersRepository, final ChatRepository blockUserRepository, final BleDeviceManager  dataHandler) {
        g_2.e(blockedUsersRepository, "blockedUsersRepository");
        g_2.e(blockUserRepository, "blockUserRepository");
        g_2.e(dataHandler, "dataHandler");
        this.blockedUsersRepository = blockedUsersRepository;
        this.blockUserRepository = blockUserRepository;
        this.dataHandler = dataHandler;
    }
}
