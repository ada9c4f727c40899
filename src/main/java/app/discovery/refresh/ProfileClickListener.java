/*
 * Opens the user profile screen on click. It names the activity class by string, passes
 * profile_type=view_type_2, and uses the right_to_left enter animation with the nothing exit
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

public final class ProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The class is given only as a string, so renaming that activity is not caught at compile
        // time; the mismatch shows up only when startActivity is called.
        Intent intent = new Intent().setClassName(activity, "me.evtelor.app.views.profile.UserProfileActivity");
        intent.putExtra("profile_type", "view_type_2");
        activity.startActivity(intent,
                ActivityOptions.makeCustomAnimation(activity, R.anim.right_to_left, R.anim.nothing)
                        .toBundle());
    }
}
