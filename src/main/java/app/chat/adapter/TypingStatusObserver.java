/*
 * Observes typing-status updates, casting each value to Boolean, logging it and passing it to the
 * activity's typing indicator.
 */
package app.chat.adapter;

import androidx.lifecycle.Observer;

import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class TypingStatusObserver implements Observer<Object> {
  public final ChatActivity activity;
  
  @Override
  public final void onChanged(Object p0) {
    ChatActivity activity = this.activity;
    Boolean isTyping = (Boolean)p0;
    ChatActivity.Companion companion = ChatActivity.Companion;
    // A null value is skipped, leaving the indicator unchanged and avoiding unboxing null.
    if (isTyping != null) {
      boolean bool = isTyping;
      timber.log.Timber.d("typing status changed " + bool);
      activity.setTypingIndicator(bool);
    } 
  }
  
  public TypingStatusObserver(ChatActivity activity) {
    this.activity = activity;
  }
}
