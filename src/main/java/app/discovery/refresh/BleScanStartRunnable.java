/*
 * Starts a Bluetooth Low Energy device scan. It goes from the home activity to its view model's
 * data source and asks that source's handler to run the SCAN operation, logging each step under
 * one tag.
 */
package app.discovery.refresh;

import java.util.Objects;

import chat.ble.BleDeviceManager;
import kotlin.jvm.internal.Intrinsics;
import logging.core.Logger;

import me.evtelor.app.enum_.BLEOPERATIONS;
import me.evtelor.app.views.home.MainActivity;

public final class BleScanStartRunnable implements Runnable {
    public final MainActivity activity;

    public BleScanStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DiscoveryRefreshViewModel viewModel = activity.getHomeViewModel();
        // requireNonNull turns a missing view model, and further down a missing data source, into
        // an immediate NullPointerException, so the scan is never requested with either one
        // absent.
        Objects.requireNonNull(viewModel);
        Logger.instance.setTag("BleScanningOperation");
        Logger.instance.log("Start Scanning");
        BleDeviceManager bleDeviceManager = viewModel.dataSource;
        Objects.requireNonNull(bleDeviceManager);
        Logger.instance.setTag("BleScanningOperation");
        Logger.instance.log("startDeviceScanning");
        bleDeviceManager.bleHandler.start(BLEOPERATIONS.SCAN);
    }
}
