package app.location.settings;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import k.h.a.c.h.f.q_2;
import k.h.a.c.i.d;
import k.h.a.c.i.h;

import p.k.b.g_2;

/***
 * @property settingsRequest Dependency to check location settings.
 * @property locationRequest Location request to check location settings.
 * @property locationManager System location service to check settings.
 * @property callback Context the helper was created with; used as the activity that shows the resolution dialog.
 */

public final class LocationHelper {
    public Context callback;
    public h settingsClient;
    public d settingsRequest;
    public LocationRequest locationRequest;
    public LocationManager locationManager;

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
        g_2.e(context, "context");

        this.callback = context;

        this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        // Loads the location services API class before the settings client is built.
        k.h.a.c.e.k.a.g_2<q_2> api = k.h.a.c.i.c.a;
        this.settingsClient = new h(context);
        ArrayList<LocationRequest> list;
        this.locationRequest = new LocationRequest();

        locationRequest.o(100);

        final long l = 10000L;

        LocationRequest request = this.locationRequest;
        if(request != null) {
            // When p is false, o is derived as a sixth of n: 10000 / 6.0 = 1666.67, truncated to
            // 1666.
            LocationRequest.w(l);
            request.n = l;

            if (!request.p) {
                request.o = ((long)((double)l/6.0d));
            }
        }

        LocationRequest request2 = this.locationRequest;
        if(request2 != null) {
            long l3 = 2000L;

            LocationRequest.w(l3);
            // Setting p makes o explicit, so o ends at 2000 and the 1666 from above is replaced.
            request2.p = true;
            request2.o = l3;
        }

        list = (ArrayList<LocationRequest>)(new ArrayList());

        LocationRequest request3 = this.locationRequest;
        g_2.c(request3);

        list.add(request3);

        // The settings check covers exactly this one location request.
        this.settingsRequest = new d(list, false, false, null);
    }
}
