package app.location.settings;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import kotlin.jvm.internal.Intrinsics;

/***
 * @property settingsRequest Dependency to check location settings.
 * @property locationRequest Location request to check location settings.
 * @property locationManager System location service to check settings.
 * @property callback Context the helper was created with; used as the activity that shows the resolution dialog.
 */

public final class LocationHelper {
    public Context callback;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    // The context and settings request under the names the home screen reads them by.
    public Context context;
    public LocationSettingsRequest locationSettingsRequest;

    /**
     * Interface definition for a callback to be invoked when settings are success.
     *
     * */

    public interface ResultCallback {

        /***
         *
         * @param isLocationStatus true when the location settings are satisfied.
         */

        void onResult(boolean isLocationStatus);
    }

    public LocationHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.callback = context;
        this.context = context;

        this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        // Loads the location services API class before the settings client is built.
        this.settingsClient = LocationServices.getSettingsClient(context);
        ArrayList<LocationRequest> list;
        this.locationRequest = new LocationRequest();

        locationRequest.setPriority(100);

        final long l = 10000L;

        LocationRequest request = this.locationRequest;
        if(request != null) {
            // setInterval also derives the fastest interval as a sixth of it (1666) until one is
            // set explicitly.
            request.setInterval(l);
        }

        LocationRequest request2 = this.locationRequest;
        if(request2 != null) {
            long l3 = 2000L;

            // The explicit fastest interval, 2000, replaces the 1666 from above.
            request2.setFastestInterval(l3);
        }

        list = (ArrayList<LocationRequest>)(new ArrayList());

        LocationRequest request3 = this.locationRequest;
        Intrinsics.checkNotNull(request3);

        list.add(request3);

        // The settings check covers exactly this one location request.
        this.settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).build();
        this.locationSettingsRequest = this.settingsRequest;
    }
}
