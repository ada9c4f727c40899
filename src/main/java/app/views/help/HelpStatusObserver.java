package app.views.help;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogActivity;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.help.HelpActivity;

/**
 * Drives the account deactivation request started from the help screen.
 */
public final class HelpStatusObserver implements Observer {
    public final HelpActivity activity;

    public HelpStatusObserver(HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * obj must be a Resource or the cast throws. LOADING shows the loading dialog, SUCCESS moves
     * to the welcome screen, and any other status dismisses the loading dialog.
     */
    @Override
    public final void onChanged(Object obj) {
        LoadingDialogActivity activity = this.activity;
        Resource it = (Resource) obj;
        if (it.getStatus() == Status.LOADING) {
            activity.showLoadingDialog(false);
        } else if (it.getStatus() != Status.SUCCESS) {
            activity.dismissDialog();
        }
        if (it.getStatus() == Status.SUCCESS) {
            activity.startWelcomeActivity(activity);
        }
    }
}
