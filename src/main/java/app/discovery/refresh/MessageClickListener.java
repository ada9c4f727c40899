/*
 * Click handler that opens the message list screen from the main activity. It uses a custom
 * transition where the new screen enters with right_to_left and the current one exits with the
 * nothing animation.
 */
package app.discovery.refresh;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.chat.messagelist.MessageActivity;
import me.evtelor.app.views.home.MainActivity;

public final class MessageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MessageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, MessageActivity.class), ActivityOptions.makeCustomAnimation(activity, R.anim.right_to_left, R.anim.nothing).toBundle());
    }
}
