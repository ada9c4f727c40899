/*
 * Shared, stateless button handler for a two-button dialog: pressing the button dismisses the
 * dialog held by the TwoButtonDialog, and a null argument is ignored.
 */
package app.chat.adapter;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.chat.individualthread.ChatGalleryActivity;

public final class ChatGalleryDismissCallback implements ButtonClickListener {
    public static final ChatGalleryDismissCallback INSTANCE = new ChatGalleryDismissCallback();

    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        int i = ChatGalleryActivity.initialPosition;
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
