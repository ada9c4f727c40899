/*
 * Click listener that forwards every click to the held ChatActivity's openUserProfile; the clicked
 * view is ignored, so one instance can serve several views of that activity.
 */
package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatActivityClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatActivityClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void onClick(View view) {
        ChatActivity chatActivity = this.activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        // Throws if the held activity is null, before openUserProfile is reached.
        Intrinsics.checkNotNullParameter(chatActivity, "this$0");
        chatActivity.openUserProfile();
    }
}
