package app.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Objects;

public final class LocationBroadcastListener implements k.h.a.c.m.d {
    public final Context context;

    @Override
    public final void a(k.h.a.c.m.h task) {
        Context context = this.context;
        // Receivers must use exactly this action and extra key to get the location.
        Intent intent = new Intent("allay.apps.evtelor.whileinuselocation.action.FOREGROUND_ONLY_LOCATION_BROADCAST");
        intent.putExtra("allay.apps.evtelor.whileinuselocation.extra.LOCATION", (Parcelable) task.i());
        // Throws NullPointerException before broadcasting if no context was given.
        Objects.requireNonNull(context);
        j.t.a.a.a(context).c(intent);
        w.a.a.a_2 tree = w.a.a.a_4;
        tree.c("locationUpdateRequest");
        tree.f("DiscoverProcess");
        tree.c("============= locationChangedCallback ============= " + task.i());
    }

    public LocationBroadcastListener(Context context) {
        this.context = context;
    }
}
