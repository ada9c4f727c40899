/*
 * When run, sets the chat activity's canSendTyping flag back to true and touches no other state.
 */
package app.chat.adapter;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class EnableFlagRunnable implements Runnable {
    public final ChatActivity activity;

    public EnableFlagRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.canSendTyping = true;
    }
}
