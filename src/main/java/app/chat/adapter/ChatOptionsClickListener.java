/*
 * Opens the chat options menu on click. When activity.isUserEnabled is false, the menu offers a
 * mute toggle, whose label follows isMuted, plus deletion, all handled by MuteChatCallback.
 * Otherwise it offers only deletion, handled by DeleteChatCallback.
 */
package app.chat.adapter;

import android.view.View;

import app.models.OptionMenuFragment;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatOptionsClickListener implements View.OnClickListener {
  public final ChatActivity activity;
  
  @Override
  public final void onClick(View it) {
    ChatActivity activity = this.activity;
    ChatActivity.Companion companion = ChatActivity.Companion;
    if (!activity.isUserEnabled) {
      OptionMenuFragment menuList = new OptionMenuFragment();
      menuList.setMenuListener(new MuteChatCallback(activity));
      // The item order must match MuteChatCallback: index 0 toggles mute and index 1 deletes the
      // conversation.
      menuList.setMenuItems(new String[] { activity.isMuted ? "Unmute chat" : "Mute chat", "Delete conversation" });
      menuList.show(activity.getSupportFragmentManager(), "MuteChat");
    } else {
      OptionMenuFragment menuList = new OptionMenuFragment();
      menuList.setMenuListener(new DeleteChatCallback(activity));
      menuList.setMenuItems(new String[] { "Delete conversation" });
      menuList.show(activity.getSupportFragmentManager(), "DeleteChat");
    } 
  }
  
  public ChatOptionsClickListener(ChatActivity activity) {
    this.activity = activity;
  }
}
