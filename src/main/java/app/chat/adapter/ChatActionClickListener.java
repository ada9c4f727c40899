/*
 * Forwards any tap on its view to the chat activity's openUserProfile, whatever view was clicked;
 * it holds no state besides the activity.
 */
package app.chat.adapter;

import android.view.View;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatActionClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ChatActivity chatActivity = activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        // The clicked view is ignored, so the same instance can be attached to several views that
        // should all open the profile.
        chatActivity.openUserProfile();
    }
}
