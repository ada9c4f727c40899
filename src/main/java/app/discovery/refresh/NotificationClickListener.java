/*
 * Opens the notification list screen when its view is clicked, using a custom transition with the
 * top_to_bottom enter animation and the nothing exit animation.
 */
package app.discovery.refresh;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.R;
import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.notification.NotificationListActivity;

public final class NotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotificationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The clicked view is not used; every click calls startActivity again.
        activity.startActivity(new Intent(activity, NotificationListActivity.class),
                ActivityOptions.makeCustomAnimation(activity, R.anim.top_to_bottom, R.anim.nothing)
                        .toBundle());
    }
}
