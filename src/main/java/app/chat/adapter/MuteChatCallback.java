/*
 * Handles the mute-or-delete options menu. Index 0 flips activity.isMuted, posts a BoolIntPair
 * with the new muted value and threadId on the default EventBus, then calls sendMuteBroadcast.
 * Index 1 opens the delete-conversation dialog.
 */
package app.chat.adapter;

import me.evtelor.app.views.chat.individualthread.ChatActivity;
import app.models.BoolIntPair;
import app.models.OptionMenuFragment;

public final class MuteChatCallback implements OptionMenuFragment.MenuItemClickListener {
  public final ChatActivity activity;
  
  @Override
  public void onMenuItemClick(int index) {
    if (index != 0) {
      if (index == 1)
        ChatActivity.showDeleteConversationDialog(this.activity); 
    } else {
      ChatActivity chatActivity = this.activity;
      if (chatActivity.isMuted) {
        // With threadId zero or below, no event is posted, yet the flag still flips and the
        // broadcast is still sent.
        if (chatActivity.threadId > 0)
          org.greenrobot.eventbus.EventBus.getDefault().post(new BoolIntPair(false, chatActivity.threadId)); 
        chatActivity.isMuted = false;
        chatActivity.sendMuteBroadcast();
      } else {
        if (chatActivity.threadId > 0)
          org.greenrobot.eventbus.EventBus.getDefault().post(new BoolIntPair(true, chatActivity.threadId)); 
        chatActivity.isMuted = true;
        chatActivity.sendMuteBroadcast();
      } 
    } 
  }
  
  public MuteChatCallback(ChatActivity activity) {
    this.activity = activity;
  }
}
