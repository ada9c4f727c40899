/*
 * Click handler on the help screen that opens the delete-account screen. The new screen slides in
 * with right_to_left while the current one uses the nothing exit animation.
 */
package app.views.help;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;
import me.evtelor.app.views.help.HelpActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public DeleteAccountClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, DeleteAccountActivity.class), ActivityOptions.makeCustomAnimation(activity, R.anim.right_to_left, R.anim.nothing).toBundle());
    }
}
