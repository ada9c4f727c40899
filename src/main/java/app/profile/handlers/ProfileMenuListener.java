/*
 * Dispatches the profile's option menu by item index: 0 asks to block the user, 1 opens the report
 * screen, 2 asks to unfriend, and any other index does nothing. Both confirmation paths build a
 * TwoButtonDialog the same way: they wire a confirm listener that performs the action and a cancel
 * listener, label both buttons, then show the dialog.
 */
package app.profile.handlers;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import app.models.OptionMenuFragment;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.views.profile.UserProfileActivity;
import me.evtelor.app.views.report.ReportUser;

public final class ProfileMenuListener implements OptionMenuFragment.MenuItemClickListener {
    public final UserProfileActivity activity;

    public ProfileMenuListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onMenuItemClick(int item) {
        if (item != 0) {
            if (item != 1) {
                if (item == 2) {
                    UserProfileActivity profileActivity = activity;
                    String title = profileActivity.getResources().getString(R.string.unfriend_user_title);
                    String message = profileActivity.getResources().getString(R.string.unfriend_user_message);
                    ProfileActionConfirmListener confirmListener = new ProfileActionConfirmListener(profileActivity);
                    CancelDialogListener cancelListener = CancelDialogListener.INSTANCE;
                    // Same dialog set-up as the block branch below, but confirm goes to
                    // ProfileActionConfirmListener under the label "Unfriend", and cancel goes to
                    // the shared CancelDialogListener.
                    TwoButtonDialog dialog = new TwoButtonDialog(profileActivity, title, message, false, null, false);
                    dialog.confirmListener = confirmListener;
                    dialog.alertDialog.dismiss();
                    dialog.showConfirmButton = true;
                    dialog.confirmButton.setText("Unfriend");
                    dialog.cancelListener = cancelListener;
                    dialog.alertDialog.dismiss();
                    dialog.cancelButton.setText("Cancel");
                    dialog.show();
                }
            } else {
                Intent intent = new Intent(activity, ReportUser.class);
                // The report screen is launched for a result under request code 1002, with the
                // viewed user's id in the "userID" extra; the custom animation bundle sets its
                // enter and exit transitions.
                Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.bottom_up, R.anim.nothing).toBundle();
                intent.putExtra("userID", activity.userId);
                activity.startActivityForResult(intent, 1002, bundle);
            }
        } else {
            UserProfileActivity profileActivity = activity;
            String title = profileActivity.getResources().getString(R.string.block_user_title);
            String message = profileActivity.getResources().getString(R.string.block_user_message);
            BlockConfirmListener confirmListener = new BlockConfirmListener(profileActivity);
            DialogCloseListener cancelListener = DialogCloseListener.INSTANCE;
            // The dialog is built with both boolean flags false and no extra argument. Confirm
            // goes to BlockConfirmListener, which closes the dialog and starts the block request,
            // and cancel goes to DialogCloseListener.INSTANCE.
            TwoButtonDialog dialog = new TwoButtonDialog(profileActivity, title, message, false, null, false);
            dialog.confirmListener = confirmListener;
            dialog.alertDialog.dismiss();
            dialog.showConfirmButton = true;
            dialog.confirmButton.setText("Block");
            dialog.cancelListener = cancelListener;
            dialog.alertDialog.dismiss();
            dialog.cancelButton.setText("Cancel");
            dialog.show();
        }
    }
}
