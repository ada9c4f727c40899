/*
 * Handles the delete-only options menu: index 0, its only item, opens the activity's
 * delete-conversation dialog, and any other index is ignored.
 */
package app.chat.adapter;

import me.evtelor.app.views.chat.individualthread.ChatActivity;
import app.models.OptionMenuFragment;

public final class DeleteChatCallback implements OptionMenuFragment.MenuItemClickListener {
  public final ChatActivity activity;
  
  @Override
  public void onMenuItemClick(int index) {
    if (index == 0)
      ChatActivity.showDeleteConversationDialog(this.activity); 
  }
  
  public DeleteChatCallback(ChatActivity activity) {
    this.activity = activity;
  }
}
