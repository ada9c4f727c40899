package app.socket;

import android.app.Service;

import me.evtelor.app.service.ForegroundOnlyLocationService;

public final class LocationRemovalListener implements k.h.a.c.m.d {
    public final ForegroundOnlyLocationService service;

    @Override
    public final void a(k.h.a.c.m.h task) {
        Service service = this.service;
        // The service stops itself only after a successful removal. On failure it keeps running
        // and just logs.
        if (task.m()) {
            w.a.a.a_4.a("ForegroundOnlyLocationService", "Location Callback removed.");
            service.stopSelf();
        } else {
            w.a.a.a_4.a("ForegroundOnlyLocationService", "Failed to remove Location Callback.");
        }
    }

    public LocationRemovalListener(ForegroundOnlyLocationService service) {
        this.service = service;
    }
}
