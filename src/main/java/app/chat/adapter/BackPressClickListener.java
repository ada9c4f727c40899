package app.chat.adapter;

import android.view.View;

import androidx.activity.ComponentActivity;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

/**
 * Click handler for the back control. The click is forwarded to the back-press dispatcher of the
 * hosting chat activity.
 */
public final class BackPressClickListener implements View.OnClickListener {
  public final ChatActivity activity;
  
  @Override
  public final void onClick(View it) {
    ComponentActivity componentActivity = this.activity;
    ChatActivity.Companion companion = ChatActivity.Companion;
    componentActivity.getOnBackPressedDispatcher().onBackPressed();
  }
  
  public BackPressClickListener(ChatActivity activity) {
    this.activity = activity;
  }
}
