/*
 * Confirms thread deletion from a two-button dialog. It dismisses the dialog, posts a
 * PagedTimestamp built from threadId and targetUserId on the default EventBus, sends a local
 * CHAT_PAGE_ACTION broadcast with type deleteThread, then finishes the activity.
 */
package app.chat.adapter;

import android.content.Intent;

import app.models.PagedTimestamp;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class DeleteThreadListener implements ButtonClickListener {
  public final ChatActivity activity;
  
  @Override
  public final void onButtonClick(TwoButtonDialog it) {
    ChatActivity activity = this.activity;
    ChatActivity.Companion companion = ChatActivity.Companion;
    it.dialog.dismiss();
    // A threadId of zero or below skips the event, but the broadcast and finish still happen.
    if (activity.threadId > 0)
      org.greenrobot.eventbus.EventBus.getDefault().post(new PagedTimestamp(false, activity.threadId, activity.targetUserId, 1)); 
    Intent intent2 = new Intent("CHAT_PAGE_ACTION");
    intent2.putExtra("type", "deleteThread");
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent2);
    activity.finish();
  }
  
  public DeleteThreadListener(ChatActivity activity) {
    this.activity = activity;
  }
}
