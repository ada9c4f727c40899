/*
 * Handles each discovery Resource delivered to this observer on behalf of MainActivity. On SUCCESS
 * it restarts the activity's refresh timer and adds a bubble for every fallback profile in the
 * response. It then drains fallbackSize entries from the head of the activity's fallbackSupids
 * list, setting userId to -100 on the scanned device of each supid that got no profile. Any other
 * status drains the same entries and marks every one. Both paths finish by zeroing fallbackSize
 * and calling scheduleFallbackSearch, so the list must hold at least fallbackSize entries.
 */
package app.discovery.refresh;

import androidx.lifecycle.Observer;

import java.util.List;

import app.ble.scan.BleScanner;
import bluetooth.device.BluetoothDeviceData;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.DiscoveryItem;
import me.evtelor.app.data.network.model.URL;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.home.MainActivity;
import timber.log.Timber;

public final class DiscoveryResourceObserver implements Observer {
    public final MainActivity activity;

    public DiscoveryResourceObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity this$0 = this.activity;
        Resource resource = (Resource) obj;
        int i = MainActivity.DEFAULT_SPREAD;
        // A null resource is ignored, and the timer, supid queue and counter stay as they were.
        if (resource != null) {
            Status status = resource.getStatus();
            // SUCCESS selects case 1, and every other status, including a null one, falls to
            // default.
            switch (status == Status.SUCCESS ? 1 : 0) {
                case 1: {
                    // Cancelling the pending timer first keeps only one refresh callback queued;
                    // without it each success would stack another delayed call.
                    this$0.refreshHandler.removeCallbacks(this$0.refreshAPICallTimerRunnable);
                    this$0.getHomeViewModel().saveRefreshTime();
                    this$0.refreshHandler.postDelayed(this$0.refreshAPICallTimerRunnable, this$0.getHomeViewModel().getRemainingRefreshTime());
                    // One logger is reused for the rest of this case, and each Timber.tag call
                    // labels only the next log line.
                    Timber.Tree logger = Timber.asTree();
                    Timber.tag("RefreshAPI");
                    logger.d(Intrinsics.stringPlus("Refresh Session ", this$0.getHomeViewModel().getRemainingRefreshTime()));
                    // Without data the case ends here: the timer is restarted, but the supid
                    // queue, fallbackSize and the fallback search schedule are left untouched.
                    if (resource.getData() == null) {
                        break;
                    }
                    DiscoveryItem discovery = ((Discovery) resource.getData()).getDiscovery();
                    List<UserProfileDetails> fallbackResults;
                    if (discovery == null) {
                        fallbackResults = null;
                    } else {
                        fallbackResults = discovery.getFallbackResults();
                    }
                    // The discovery is re-read from the resource at each step, and bubbles are
                    // added only when the fallback list exists and is non-empty.
                    if (fallbackResults != null) {
                        discovery = ((Discovery) resource.getData()).getDiscovery();
                        if (discovery == null) {
                            fallbackResults = null;
                        } else {
                            fallbackResults = discovery.getFallbackResults();
                        }
                        Intrinsics.checkNotNull(fallbackResults);
                        if (fallbackResults.size() > 0) {
                            discovery = ((Discovery) resource.getData()).getDiscovery();
                            if (!(discovery == null || (fallbackResults = discovery.getFallbackResults()) == null)) {
                                // Each fallback profile must carry a supid and initials. A missing
                                // one throws and skips the remaining bubbles and the cleanup below.
                                // A profile without a medium photo URL gets a bubble with the
                                // placeholder image.
                                for (UserProfileDetails profileDetails : fallbackResults) {
                                    Timber.tag("ScanDebug");
                                    logger.d("Fallback API SUCCESS");
                                    String supid = profileDetails.getSupid();
                                    Intrinsics.checkNotNull(supid);
                                    String initials = profileDetails.getInitials();
                                    Intrinsics.checkNotNull(initials);
                                    UserProfilePhoto profilePhoto = profileDetails.getProfilePhoto();
                                    URL url;
                                    String medium = null;
                                    if (!(profilePhoto == null || (url = profilePhoto.getUrl()) == null)) {
                                        medium = url.getMedium();
                                    }
                                    if (medium == null) {
                                        medium = "";
                                    }
                                    this$0.addBubble(supid, initials, medium, profileDetails.getUserUID());
                                }
                            }
                        }
                    }
                    Timber.tag("FallbackDebug");
                    logger.d(Intrinsics.stringPlus("lastFallbackSupidIndex ", this$0.fallbackSize));
                    // count snapshots fallbackSize before the loop, and each pass inspects and
                    // then removes element 0, so the loop walks the first count queued supids in
                    // order. Example: with queue [A, B, C], fallbackSize 2 and profiles returned
                    // only for A, A is removed unflagged and B's device gets userId -100 before B
                    // is removed, leaving [C].
                    int count = this$0.fallbackSize;
                    if (count > 0) {
                        int index = 0;
                        do {
                            UserProfileDetails userProfileDetails = null;
                            discovery = ((Discovery) resource.getData()).getDiscovery();
                            if (!(discovery == null || (fallbackResults = discovery.getFallbackResults()) == null)) {
                                // The first profile whose supid equals the queued one is used, and
                                // areEqual also matches two nulls.
                                for (UserProfileDetails candidate : fallbackResults) {
                                    if (Intrinsics.areEqual(candidate.getSupid(), this$0.fallbackSupids.get(0))) {
                                        userProfileDetails = candidate;
                                        break;
                                    }
                                }
                            }
                            if (userProfileDetails == null) {
                                // No profile came back for this supid, so flag the matching scanned device
                                BleScanner bleScanner = BleScanner.instance;
                                BluetoothDeviceData bluetoothDeviceData = null;
                                // Searches the scanner's shared device list and flags only the
                                // first device with that supidValue; a supid with no scanned
                                // device is just dropped.
                                for (BluetoothDeviceData device : BleScanner.devices) {
                                    if (Intrinsics.areEqual(device.supidValue, this$0.fallbackSupids.get(0))) {
                                        bluetoothDeviceData = device;
                                        break;
                                    }
                                }
                                if (bluetoothDeviceData != null) {
                                    bluetoothDeviceData.userId = -100L;
                                }
                            }
                            this$0.fallbackSupids.remove(0);
                            Timber.tag("FallbackDebug");
                            logger.d("removed " + index + " " + this$0.fallbackSupids.size());
                            index++;
                        } while (index < count);
                    }
                    // Zeroing the counter keeps the next response from draining more entries
                    // unless fallbackSize is raised again.
                    this$0.fallbackSize = 0;
                    this$0.scheduleFallbackSearch();
                    Timber.Forest.d(Intrinsics.stringPlus("Success ", resource.getData()));
                    break;
                }
                default: {
                    // No profiles are consulted here, so each of the first fallbackSize queued
                    // supids has its device flagged and is removed. For example, a queue [A, B]
                    // with fallbackSize 2 ends empty with both devices marked.
                    int count = this$0.fallbackSize;
                    if (count > 0) {
                        int index = 0;
                        do {
                            BleScanner bleScanner = BleScanner.instance;
                            BluetoothDeviceData bluetoothDeviceData = null;
                            for (BluetoothDeviceData device : BleScanner.devices) {
                                if (Intrinsics.areEqual(device.supidValue, this$0.fallbackSupids.get(0))) {
                                    bluetoothDeviceData = device;
                                    break;
                                }
                            }
                            if (bluetoothDeviceData != null) {
                                bluetoothDeviceData.userId = -100L;
                            }
                            this$0.fallbackSupids.remove(0);
                            Timber.Tree logger = Timber.asTree();
                            Timber.tag("FallbackDebug");
                            logger.d("removed " + index + " " + this$0.fallbackSupids.size());
                            index++;
                        } while (index < count);
                    }
                    // As on the success path, a non-success response leaves fallbackSize at 0 and
                    // a new fallback search scheduled.
                    this$0.fallbackSize = 0;
                    this$0.scheduleFallbackSearch();
                    break;
                }
            }
        }
    }
}
