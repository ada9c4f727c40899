/*
 * Button handler that closes its dialog and then opens the profile editing screen from the
 * activity the application records as current. A single shared instance serves every dialog,
 * because the listener keeps no state.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.EvtelorApplication;
import me.evtelor.app.views.editProfile.EditProfileActivity;

public final class EditProfileListener implements ButtonClickListener {
    public static final EditProfileListener instance = new EditProfileListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dialog.dismiss();
        try {
            final Context context = EvtelorApplication.currentActivity;
            // With no current activity there is no context to start from, so the click only
            // dismisses the dialog.
            if (context == null) return;
            Intent intent = new Intent(context, EditProfileActivity.class);
            intent.setFlags(335577088);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (ClassCastException exception) {
            // ignored
        }
    }
}
