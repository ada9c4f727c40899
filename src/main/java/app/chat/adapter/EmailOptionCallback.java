/*
 * Acts on the email option menu for emailAddress. Index 0 opens a chooser for a mailto intent,
 * index 1 copies the address to the clipboard through the ChatActivity companion, and other
 * indexes do nothing.
 */
package app.chat.adapter;

import android.content.Intent;
import android.net.Uri;

import me.evtelor.app.views.chat.individualthread.ChatActivity;
import app.models.OptionMenuFragment;

public final class EmailOptionCallback implements OptionMenuFragment.MenuItemClickListener {
  public final ChatActivity activity;
  
  public final String emailAddress;
  
  @Override
  public void onMenuItemClick(int index) {
    if (index != 0) {
      if (index == 1)
        ChatActivity.Companion.copyToClipboard(this.activity, this.emailAddress); 
    } else {
      // ACTION_SENDTO with a mailto: URI is offered only to apps that handle that scheme.
      Intent intent = new Intent("android.intent.action.SENDTO");
      intent.setData(Uri.parse("mailto:" + this.emailAddress));
      this.activity.startActivity(Intent.createChooser(intent, "Choose"));
    } 
  }
  
  public EmailOptionCallback(ChatActivity activity, String emailAddress) {
    this.activity = activity;
    this.emailAddress = emailAddress;
  }
}
