/*
 * Button handler for a two-button dialog that only dismisses the dialog's underlying window; it
 * keeps no state, so the single shared INSTANCE serves every dialog.
 */
package app.chat.adapter;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatDismissListener implements ButtonClickListener {
    public static final ChatDismissListener INSTANCE = new ChatDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog it) {
        ChatActivity.Companion companion = ChatActivity.Companion;
        it.dialog.dismiss();
    }
}
