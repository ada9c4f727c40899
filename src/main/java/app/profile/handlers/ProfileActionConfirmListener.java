/*
 * Handles the confirm button of the dialog that removes a friend. It closes the dialog, then
 * builds an UnfriendResource for the activity's userId from the view model's unFriendRepository
 * and that repository's executors. The LiveData result is observed on the activity's lifecycle,
 * and an UnfriendResultObserver bound to the same activity reacts to it.
 */
package app.profile.handlers;

import app.data.repository.UnfriendResource;
import app.data.repository.UserActionRepository;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.profile.UserProfileActivity;

public final class ProfileActionConfirmListener implements ButtonClickListener {
    public final UserProfileActivity activity;

    public ProfileActionConfirmListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        UserProfileActivity this_run = this.activity;
        UserProfileActivity.Companion companion = UserProfileActivity.companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        // The dialog is closed first, so it is already gone while the request runs.
        twoButtonDialog.dialog.dismiss();
        long userId = this_run.userId;
        UserActionRepository userActionRepository = this_run.getViewModel().userRepository.unFriendRepository;
        // Observing with the activity as LifecycleOwner delivers results only while the activity
        // is active and detaches the observer when the activity is destroyed.
        new UnfriendResource(userActionRepository, userId, userActionRepository.appExecutors).asLiveData()
                .observe(this_run, new UnfriendResultObserver(this_run));
    }
}
