/*
 * Runnable that finishes setting up the chat list of the held ChatActivity: it attaches the
 * activity's ChatAdapter to its chatView, then shows or hides the typing indicator from the
 * intent's "typing" extra, which defaults to false.
 */
package app.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.chat.individualthread.ChatActivity;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class ChatViewSetupTask implements Runnable {
    public final ChatActivity activity;

    public ChatViewSetupTask(ChatActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ChatActivity chatActivity = this.activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        RecyclerView recyclerView2 = chatActivity.chatView;
        // Both chatView and chatViewAdapter must be set before this runs; if either is missing,
        // UninitializedPropertyAccessException is thrown.
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatView");
            throw null;
        }
        ChatAdapter chatAdapter = chatActivity.chatViewAdapter;
        if (chatAdapter != null) {
            recyclerView2.setAdapter(chatAdapter);
            chatActivity.setTypingIndicator(chatActivity.getIntent().getBooleanExtra("typing", false));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chatViewAdapter");
        throw null;
    }
}
