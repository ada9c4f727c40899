/*
 * Dismisses the TwoButtonDialog whose button was clicked, and does nothing else. The listener is
 * stateless and shared as the singleton INSTANCE, so it keeps no reference to any activity.
 */
package app.profile.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.profile.UserProfileActivity;

public final class DialogCloseListener implements ButtonClickListener {
    public static final DialogCloseListener INSTANCE = new DialogCloseListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        UserProfileActivity.Companion companion = UserProfileActivity.companion;
        twoButtonDialog.dialog.dismiss();
    }
}
