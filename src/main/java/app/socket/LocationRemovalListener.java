/*
 * Handles the result of removing location updates for ForegroundOnlyLocationService. Only a
 * successful removal stops the service with stopSelf. On failure it just logs, and the service
 * keeps running.
 */
package app.socket;

import android.app.Service;

import me.evtelor.app.service.ForegroundOnlyLocationService;

public final class LocationRemovalListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    public final ForegroundOnlyLocationService service;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        Service service = this.service;
        if (task.isSuccessful()) {
            timber.log.Timber.d("ForegroundOnlyLocationService", "Location Callback removed.");
            service.stopSelf();
        } else {
            timber.log.Timber.d("ForegroundOnlyLocationService", "Failed to remove Location Callback.");
        }
    }

    public LocationRemovalListener(ForegroundOnlyLocationService service) {
        this.service = service;
    }
}
