/*
 * Drives the feedback screen's dialogs from the submission status. Loading shows the loading
 * dialog. Success closes it and shows a confirmation dialog built from the feedback description
 * and title strings, with a SubmitWindowAction for the activity.
 */
package app.views.feedback;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogActivity;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.feedback.FeedbackActivity;
import me.evtelor.app.views.feedback.SubmitWindowAction;

public final class FeedbackSubmitObserver implements Observer {
    public final FeedbackActivity activity;

    @Override
    public final void onChanged(Object o) {
        FeedbackActivity activity = this.activity;
        Resource resource = (Resource) o;
        // The resource is used without a null check, so this observer needs every emitted value to
        // be non-null.
        if (resource.getStatus() == Status.LOADING) {
            LoadingDialogActivity.showLoadingDialogWithDefaults(activity, false, 1, null);
        } else if (resource.getStatus() != Status.SUCCESS) {
            activity.dismissDialog();
        }
        if (resource.getStatus() == Status.SUCCESS) {
            // The loading dialog is closed before the confirmation dialog opens.
            activity.dismissDialog();
            String description = activity.getString(R.string.feedback_description);
            String title = activity.getString(R.string.feedback_title);
            // Any status other than loading or success only dismisses the loading dialog.
            activity.showDialog(description, title, new SubmitWindowAction(activity));
        }
    }

    public FeedbackSubmitObserver(FeedbackActivity activity) {
        this.activity = activity;
    }
}
