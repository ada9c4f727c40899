/*
 * Opens the settings screen on click, with the left_to_right enter animation and the nothing exit
 * animation.
 */
package app.discovery.refresh;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.R;
import me.evtelor.app.views.home.MainActivity;
import me.evtelor.app.views.settings.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The home activity is both the launch context and the source of the transition bundle;
        // the clicked view itself is not used.
        activity.startActivity(new Intent(activity, SettingsActivity.class),
                ActivityOptions.makeCustomAnimation(activity, R.anim.left_to_right, R.anim.nothing)
                        .toBundle());
    }
}
