/*
 * Keeps the send button in step with the message field: text that is not empty shows the enabled
 * send icon, enables the button and reports typing status, while empty text shows the plain icon
 * and disables the button.
 */
package app.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import me.evtelor.app.R;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class SendButtonTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    public SendButtonTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the whole current text rather than the single edit, so deleting the last
        // character disables sending even though a change just occurred.
        if (s != null && s.length() != 0) {
            ((ImageView) this.activity.findViewById(R.id.chatSend)).setImageResource(R.drawable.ic_chat_send_enabled);
            ((ImageView) this.activity.findViewById(R.id.chatSend)).setEnabled(true);
            // Called on each edit that leaves text in the field, not only on the first character.
            activity.sendTypingStatus();
        } else {
            ((ImageView) this.activity.findViewById(R.id.chatSend)).setImageResource(R.drawable.ic_chat_send);
            ((ImageView) this.activity.findViewById(R.id.chatSend)).setEnabled(false);
        }

    }
}
