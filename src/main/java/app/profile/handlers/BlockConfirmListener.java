/*
 * Runs when the user confirms the block dialog. It closes the dialog, then starts a block request
 * for the viewed user through the block repository held by the profile view model, and hands the
 * resulting LiveData to a BlockResultObserver.
 */
package app.profile.handlers;

import app.core.AppExecutors;
import app.data.repository.BlockUserResource;
import app.data.repository.ChatRepository;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.profile.UserProfileActivity;

public final class BlockConfirmListener implements ButtonClickListener {
    public final UserProfileActivity activity;

    public BlockConfirmListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        UserProfileActivity profileActivity = activity;
        twoButtonDialog.alertDialog.dismiss();
        long userId = profileActivity.userId;
        ChatRepository chatRepository = profileActivity.getViewModel().userRepository.blockUserRepository;
        AppExecutors appExecutors = chatRepository.appExecutors;
        // The activity is the lifecycle owner, so results stop arriving once it is destroyed.
        new BlockUserResource(chatRepository, userId, appExecutors).asLiveData()
                .observe(profileActivity, new BlockResultObserver(profileActivity));
    }
}
