/*
 * Clickable text span that asks the user to confirm logging out in a two-button dialog, and draws
 * its text in a given typeface with no underline. Tapping Log Out passes control to
 * LogoutConfirmCallback, which dismisses the dialog and observes the session resource. Cancel uses
 * the shared DismissDialogCallback.
 */
package app.profile.setup.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.R;
import me.evtelor.app.views.profileSetup.ProfileOnBoardingFragment;

public final class LogoutSpan extends ClickableSpan {
    public static final int DEFAULT_FLAG = 0;
    public final ProfileOnBoardingFragment fragment;
    public final Typeface typeface;

    public LogoutSpan(Typeface typeface, ProfileOnBoardingFragment profileOnBoardingFragment) {
        this.typeface = typeface;
        this.fragment = profileOnBoardingFragment;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Context context = this.fragment.requireContext();
        String string = this.fragment.getResources().getString(R.string.logout_label);
        String string2 = this.fragment.getResources().getString(R.string.logout_message_label);
        ProfileOnBoardingFragment profileOnBoardingFragment = this.fragment;
        // The confirm callback holds the fragment so it can still reach the fragment's view model
        // and view lifecycle after the dialog closes.
        LogoutConfirmCallback logoutConfirmCallback = new LogoutConfirmCallback(profileOnBoardingFragment);
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(context, string, string2, false, null, false);
        // The negative button carries the logout action and is relabelled "Log Out" below, while
        // the positive button becomes "Cancel". Swapping these two listeners would log the user
        // out when they press Cancel.
        twoButtonDialog.negativeListener = logoutConfirmCallback;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.buttonsHidden = true;
        twoButtonDialog.noButton.setText("Log Out");
        DismissDialogCallback dismissDialogCallback = DismissDialogCallback.INSTANCE;
        twoButtonDialog.positiveListener = dismissDialogCallback;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.okButton.setText("Cancel");
        twoButtonDialog.show();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // Overrides the default ClickableSpan link styling, which underlines the text.
        textPaint.setUnderlineText(false);
        textPaint.setTypeface(typeface);
    }
}
