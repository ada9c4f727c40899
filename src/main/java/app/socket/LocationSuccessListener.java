/*
 * Passes a successful location request to a three-argument callback as (true, latitude,
 * longitude), then logs the pair under the ScanDebug tag.
 */
package app.socket;

import android.location.Location;

import kotlin.jvm.functions.Function3;

public final class LocationSuccessListener implements com.google.android.gms.tasks.OnCompleteListener<Location> {
    public final Function3 callback;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Location> task) {
        Function3 callback = this.callback;
        // A failed task is reported by LocationFailureListener.
        if (!task.isSuccessful()) {
            return;
        }
        Boolean success = Boolean.TRUE;
        Location location = (Location) task.getResult();
        // A successful task can still yield a null Location. In that case both coordinates are
        // passed as null rather than 0.0, unlike the failure path.
        Double latitude = location == null ? null : Double.valueOf(location.getLatitude());
        Location location1 = (Location) task.getResult();
        callback.invoke(success, latitude, location1 == null ? null : Double.valueOf(location1.getLongitude()));
        timber.log.Timber.Tree tree = timber.log.Timber.asTree();
        timber.log.Timber.tag("ScanDebug");
        // Example log line: latitude 51.5 and longitude -0.12 give "=== latitude 51.5 longitude
        // -0.12 ===". A null location prints null for both values.
        StringBuilder builder = new StringBuilder("=== latitude ");
        Location location2 = (Location) task.getResult();
        StringBuilder builder1 = builder.append(location2 == null ? null : Double.valueOf(location2.getLatitude()))
                .append(" longitude ");
        Location location3 = (Location) task.getResult();
        tree.d(builder1.append(location3 != null ? Double.valueOf(location3.getLongitude()) : null).append(" ===")
                .toString());
    }

    public LocationSuccessListener(Function3 callback) {
        this.callback = callback;
    }
}
