/*
 * Runs BLE scanning and advertising on background coroutines, keeping all shared state in the
 * static members of BleScanner and AdvertiseLogger. Starting a scan cancels any pending stop
 * posted on BleScanner.handler, creates the BluetoothCentralManager once, drops an in-progress
 * connection and pending addresses, then scans in balanced mode. Stopping a scan is left to
 * BleScanner.scheduleScanStop. Starting advertising first reads the user's supid from Realm and
 * does nothing if there is none. Stopping it must pass the same AdvertiseLogger.defaultCallback
 * that startAdvertising received.
 */
package me.evtelor.app.bluetooth

import io.realm.Realm
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import app.ble.scan.AdvertiseLogger
import app.ble.scan.BleScanner
import app.ble.scan.ScanStopTask
import app.ble.scan.ViewUtils
import app.chat.store.FetchSupidTransaction
import com.welie.blessed.ScanMode
import com.welie.blessed.BluetoothCentralManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import me.evtelor.app.enum_.BLEOPERATIONS
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.util.Collections
import java.util.UUID

/*
* Starts and stops the app's BLE operations. start(SCAN) begins scanning through BleScanner and
* start(ADVERTISE) advertises the user's supid with AdvertiseLogger's adapter and callback;
* stop ends the given operation. The work runs in coroutines.
* */
internal class EvtelorBleHandler(
    private var context: Context
) {
    private var handler: Handler? = Handler()

    private var idleRunnable: Runnable? = ScanStopTask.instance

    /**
     * A scan starts only while scanStopTriggered is true, so calls during an active scan do
     * nothing; a scan whose stop is still pending goes on. ADVERTISE starts again on every call.
     */
    fun start(operation: BLEOPERATIONS) {
        if (operation == BLEOPERATIONS.SCAN) {
            // Enters when a stop was triggered or no scan is active; an active scan with no stop
            // triggered makes this call do nothing.
            if (BleScanner.scanStopTriggered || !BleScanner.scanActive) {
                // The job is not kept, so start returns before the scan begins and nothing can
                // cancel or await it.
                val job = CoroutineScope(Dispatchers.IO).launch {
                    val bleScanner = BleScanner.instance
                    val context = context
                    Timber.tag("BleScanningOperation")
                    Timber.d(
                        "Scanning initiated " + BleScanner.handler + " ready " +
                                BleScanner.scanStopTriggered
                    )
                    // Cancel a pending scan stop
                    val stRunnable = BleScanner.stopScanRunnable
                    if (stRunnable != null) {
                        // Removing the queued stop runnable keeps a stop scheduled earlier from
                        // ending the scan about to start.
                        BleScanner.handler?.removeCallbacks(stRunnable)
                    }
                    // scanActive is set true even when the inner branch below is skipped.
                    BleScanner.scanActive = true
                    // Create the central manager if needed and start scanning
                    if (BleScanner.scanStopTriggered) {
                        // The central manager is created once and reused; its callbacks go to
                        // BleScanner.instance on the main looper.
                        if (BleScanner.central == null) {
                            BleScanner.central = BluetoothCentralManager(
                                context,
                                bleScanner,
                                Handler(Looper.getMainLooper())
                            )
                        }
                        val central = BleScanner.central
                        central?.let {
                            Timber.d("it.isScanning " + it.isScanning)
                            Timber.tag("ScanTest")
                            Timber.d(" currentConnectingPeripheral  " + null)
                            // Any half-made connection is cancelled and its address cleared before
                            // scanning anew.
                            BleScanner.connectingAddress?.let { address ->
                                BleScanner.central?.getPeripheral(address)?.cancelConnection()
                                BleScanner.connectingAddress = null
                            }
                            BleScanner.pendingAddresses.clear()
                            // Scan settings
                            it.setScanMode(ScanMode.BALANCED)
                            it.scanForPeripherals()
                            // Resetting the flag makes later start calls skip this branch until
                            // scanStopTriggered becomes true again.
                            BleScanner.scanStopTriggered = false
                        }
                    }
                }
                // Logged right after launch, so it shows the job's state at that moment, not the
                // scan result.
                Timber.d("job status " + job.isActive)
            }
        } else if (operation == BLEOPERATIONS.ADVERTISE) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                val context = context
                val bluetoothManager =
                    context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                // The adapter is kept in AdvertiseLogger so that stop can reach the same
                // advertiser.
                AdvertiseLogger.adapter = bluetoothManager.adapter
                val callback = AdvertiseLogger.defaultCallback
                Timber.d(" callback " + callback)
                AdvertiseLogger.adapter?.let { advAdapter ->
                    advAdapter.bluetoothLeAdvertiser?.let {
                        // A timeout of 0 means advertising runs with no time limit until
                        // stopAdvertising is called.
                        val settings = AdvertiseSettings.Builder()
                            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                            .setConnectable(true)
                            .setTimeout(0)
                            .build()
                        // This Realm instance is opened on the IO thread and closed right after
                        // the supid is read.
                        val localDB = Realm.getDefaultInstance()
                        val userRepository = ViewUtils.createUserRepository(localDB)
                        // Holder handed to FetchSupidTransaction; its element is read afterwards
                        // as the supid, with null meaning none.
                        val result = Ref.ObjectRef<String?>()
                        userRepository.realm.executeTransaction(
                            FetchSupidTransaction(
                                userRepository, result
                            )
                        )
                        Timber.d("result =============> ")
                        val userSuppid = result.element
                        localDB.close()
                        Timber.d("userSuppid ====== " + userSuppid)
                        // Leaves the inner let, so with no supid no advertising starts.
                        if (userSuppid == null) return@let
                        // The payload holds one service UUID plus service data carrying the supid
                        // as UTF-8 bytes; the device name and TX power are left out.
                        val data = AdvertiseData.Builder()
                            .setIncludeDeviceName(false)
                            .addServiceUuid(ParcelUuid(UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398")))
                            .addServiceData(
                                ParcelUuid(UUID.fromString("0000b81d-0000-1000-8000-00805f9b34fb")),
                                userSuppid?.toByteArray()
                            )
                            .setIncludeTxPowerLevel(false)
                            .build()
                        // Success or failure of the start is reported through the callback, not
                        // returned here.
                        it.startAdvertising(settings, data, callback)
                    }
                }
            }
            Timber.d("advertise job status " + job.isActive)
        }
    }


    fun stop(operation: BLEOPERATIONS) {
        if (operation == BLEOPERATIONS.SCAN) {
            CoroutineScope(Dispatchers.IO).launch {
                // Returns at once; any delay or actual stopping is handled inside BleScanner.
                BleScanner.instance.scheduleScanStop()
                Timber.d("Scan stopped ======>>>>>======")
            }
        } else if (operation == BLEOPERATIONS.ADVERTISE) {
            CoroutineScope(Dispatchers.IO).launch {
                val callback = AdvertiseLogger.defaultCallback
                Timber.d("Stop advertise executed " + null + " " + callback)
                // If advertising was never started, the adapter is null and nothing is stopped.
                AdvertiseLogger.adapter?.let {
                    it.bluetoothLeAdvertiser?.stopAdvertising(callback)
                }
            }
        }
    }

}
