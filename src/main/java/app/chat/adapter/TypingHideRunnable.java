/*
 * Runnable that hides the typing indicator of the held ChatActivity when run, and it can be posted
 * to a Handler or a view to run later.
 */
package app.chat.adapter;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class TypingHideRunnable implements Runnable {
    public final ChatActivity activity;

    public TypingHideRunnable(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void run() {
        ChatActivity chatActivity = this.activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        // Throws if the held activity is null.
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        chatActivity.setTypingIndicator(false);
    }
}
