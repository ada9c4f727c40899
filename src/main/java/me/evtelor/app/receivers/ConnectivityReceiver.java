/*
 * Reacts to a connectivity broadcast by asking NetworkChecker for the current network state and
 * posting that boolean, wrapped in a FlagWrapper, on the default EventBus. The intent's contents
 * are never read, so every broadcast posts the present state whether or not it changed.
 */
package me.evtelor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.models.FlagWrapper;

import app.socket.NetworkChecker;

import me.evtelor.app.EvtelorApplication;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean status = NetworkChecker.INSTANCE.isNetworkConnected();
        EvtelorApplication.Companion companion = EvtelorApplication.Companion;
        EvtelorApplication.Companion companion2 = EvtelorApplication.Companion;
        Timber.d("<===== onReceive =====> status status " + status);
        // broadcast the new connectivity state to subscribers
        EventBus.getDefault().post(new FlagWrapper(status));
    }
}
