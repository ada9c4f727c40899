package app.socket;

import android.location.Location;

import p.k.a.q_2;

/**
 * Reports success as TRUE even when the task has no location. In that case both coordinates are
 * null.
 */
public final class LocationSuccessListener implements k.h.a.c.m.d {
    public final q_2 callback;

    @Override
    public final void a(k.h.a.c.m.h task) {
        q_2 callback = this.callback;
        Boolean success = Boolean.TRUE;
        // The result is read again for each value, and each read is null-checked, so a null
        // location never throws.
        Location location = (Location) task.i();
        Double latitude = location == null ? null : Double.valueOf(location.getLatitude());
        Location location1 = (Location) task.i();
        callback.f(success, latitude, location1 == null ? null : Double.valueOf(location1.getLongitude()));
        // A missing location is logged as null for each coordinate.
        w.a.a.a_2 tree = w.a.a.a_4;
        tree.f("ScanDebug");
        StringBuilder builder = new StringBuilder("=== latitude ");
        Location location2 = (Location) task.i();
        StringBuilder builder1 = builder.append(location2 == null ? null : Double.valueOf(location2.getLatitude()))
                .append(" longitude ");
        Location location3 = (Location) task.i();
        tree.c(builder1.append(location3 != null ? Double.valueOf(location3.getLongitude()) : null).append(" ===")
                .toString());
    }

    public LocationSuccessListener(q_2 callback) {
        this.callback = callback;
    }
}
