/*
 * Runs when the user confirms the action. It closes the dialog, then sends a
 * WithdrawFriendRequestResource for the viewed user through the view model's friend request
 * repository. It observes the result with a UserProfileRelationObserver bound to the activity's
 * lifecycle.
 */
package app.profile.handlers;

import app.core.AppExecutors;
import app.data.repository.FriendshipRepository;
import app.data.repository.WithdrawFriendRequestResource;
import app.relations.RelationRepositories;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.profile.UserProfileActivity;

public final class UnfriendConfirmListener implements ButtonClickListener {
    public final UserProfileActivity activity;

    public UnfriendConfirmListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        UserProfileActivity profileActivity = activity;
        twoButtonDialog.alertDialog.dismiss();
        long userId = profileActivity.userId;
        RelationRepositories relationRepositories = profileActivity.getViewModel().userRepository;
        // The repository call takes the id as decimal text, so 42L becomes "42".
        String userID = String.valueOf(userId);
        FriendshipRepository friendshipRepository = relationRepositories.friendRequestRepository;
        AppExecutors appExecutors = friendshipRepository.appExecutors;
        new WithdrawFriendRequestResource(friendshipRepository, userID, appExecutors).asLiveData()
                .observe(profileActivity, new UserProfileRelationObserver(profileActivity));
    }
}
