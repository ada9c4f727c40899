/*
 * Acts on the phone option menu for phoneNumber. Index 0 opens the dialer with a tel: URI, index 1
 * copies the number to the clipboard, and other indexes do nothing.
 */
package app.chat.adapter;

import android.content.Intent;
import android.net.Uri;

import me.evtelor.app.views.chat.individualthread.ChatActivity;
import app.models.OptionMenuFragment;

public final class PhoneOptionCallback implements OptionMenuFragment.MenuItemClickListener {
  public final String phoneNumber;
  
  public final ChatActivity activity;
  
  @Override
  public void onMenuItemClick(int index) {
    if (index != 0) {
      if (index == 1)
        ChatActivity.Companion.copyToClipboard(this.activity, this.phoneNumber); 
    } else {
      // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
      // permission is needed.
      Intent callIntent = new Intent("android.intent.action.DIAL");
      callIntent.setData(Uri.parse("tel:" + this.phoneNumber));
      this.activity.startActivity(callIntent);
    } 
  }
  
  public PhoneOptionCallback(String phoneNumber, ChatActivity activity) {
    this.phoneNumber = phoneNumber;
    this.activity = activity;
  }
}
