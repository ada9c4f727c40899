/*
 * Click handler that opens FriendsListActivity from MainActivity with extras mode 2 and userID 0,
 * and the clicked view is not read.
 */
package app.discovery.refresh;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.friends.FriendsListActivity;
import me.evtelor.app.views.home.MainActivity;

public final class FriendsListClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FriendsListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        int i = MainActivity.DEFAULT_SPREAD;
        Intent intent = new Intent(this$0, FriendsListActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("userID", 0);
        // Uses left_to_right as the enter animation and nothing as the exit animation of the
        // current screen.
        this$0.startActivity(intent, ActivityOptions.makeCustomAnimation(this$0, R.anim.left_to_right, R.anim.nothing).toBundle());
    }
}
