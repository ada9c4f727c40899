package app.chat.adapter;

import android.app.Dialog;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.util.DisplayUtils;
import me.evtelor.app.views.chat.individualthread.ChatActivity;
import me.evtelor.app.views.chat.individualthread.State;

/**
 * Swipes the whole chat list sideways and springs it back, and dismisses the message menu on a
 * long move. Every path returns false, so the RecyclerView still receives the events.
 */
public final class ChatTouchListener implements RecyclerView.OnItemTouchListener {
  public final ChatActivity activity;
  
  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    State scrollWithTimestamp = State.SCROLL_WITH_TIMESTAMP;
    State idle = State.IDLE;
    w.a.a.a_2 logger = w.a.a.a_4;
    logger.c("onInterceptTouchEvent Event action " + e.getAction());
    Dialog dialog = this.activity.dialog2;
    // While a menu dialog exists but is not showing, the touch point is stored in downY/moveX as
    // the reference for the distance check.
    if (dialog != null) {
      Boolean isShowing = dialog.isShowing();
      if (!isShowing) {
        this.activity.downY = e.getX();
        this.activity.moveX = e.getY();
      } 
    } 
    Dialog shownDialog = this.activity.dialog2;
    if (shownDialog != null) {
      Boolean isShowing = shownDialog.isShowing();
      if (isShowing) {
        double parent = Math.pow(this.activity.downY - e.getX(), 2.0D);
        // This is the straight-line distance in pixels from that reference. A move of (120, 160)
        // gives exactly 200 and does not dismiss, because the distance must exceed 200.
        double distance = Math.sqrt(Math.pow(this.activity.moveX - e.getY(), 2.0D) + parent);
        logger.c("distance ==========> " + distance + " : X: " + this.activity.downY + " " + e.getX() + " Y: " + this.activity.moveX + " " + e.getY());
        if (distance > 200.0D) {
          ChatActivity chatActivity = this.activity;
          // A reference of exactly 0 on either axis counts as unset, so the dialog is not
          // dismissed.
          if (chatActivity.downY != 0.0F && chatActivity.moveX != 0.0F) {
            Dialog dialogToDismiss = chatActivity.dialog2;
            if (dialogToDismiss != null)
              dialogToDismiss.dismiss(); 
          } 
        } 
      } 
    } 
    GestureDetector detector = this.activity.detector;
    detector.onTouchEvent(e);
    // The action codes are 0 ACTION_DOWN, 2 ACTION_MOVE, 1 ACTION_UP, 6 ACTION_POINTER_UP and 3
    // ACTION_CANCEL.
    if (e.getAction() == 0) {
      this.activity.moveY = e.getRawX();
      this.activity.swipeDistance = e.getY();
      this.activity.downX = e.getRawX();
      Objects.requireNonNull(this.activity);
    } else if (e.getAction() == 2) {
      Objects.requireNonNull(this.activity);
      State currentState = this.activity.state;
      State scrollWithoutTimestamp = State.SCROLL_WITHOUT_TIMESTAMP;
      // Once a vertical scroll is detected, horizontal swiping stays off until the gesture ends
      // and the state returns to IDLE.
      if (currentState == scrollWithoutTimestamp)
        return false; 
      float rawX = e.getRawX();
      ChatActivity chatActivity = this.activity;
      float dx = rawX - chatActivity.moveY;
      float dy = chatActivity.swipeDistance - e.getY();
      float downXDistance = this.activity.downX - e.getRawX();
      logger.c(new StringBuilder().append(" downX ").append(this.activity.downX).append("   e.x ").append(e.getRawX()).append(" currentState ").append(this.activity.state).toString());
      // From IDLE, a vertical move over 5 selects SCROLL_WITHOUT_TIMESTAMP. A horizontal move over
      // 20 is checked second, so it wins when both apply.
      if (this.activity.state == idle) {
        if (Math.abs(dy) > 5.0F) {
          this.activity.state = scrollWithoutTimestamp;
          logger.c(" SCROLL_WITHOUT_TIMESTAMP ");
        } 
        logger.c(" drag false");
        if (Math.abs(downXDistance) > 20.0F)
          this.activity.state = scrollWithTimestamp; 
      } 
      ChatActivity swipingActivity = this.activity;
      if (swipingActivity.state == scrollWithTimestamp) {
        // A leftward drag follows the finger only while x is above -125dp, so the last step can
        // overshoot that limit. A rightward drag is clamped at 0.
        if (dx < 0.0F) {
          ViewGroup chatView = swipingActivity.chatView;
          if (chatView.getX() > -DisplayUtils.dpToPx(125)) {
            ViewGroup viewGroup = this.activity.chatView;
            viewGroup.setX(viewGroup.getX() + dx);
          } 
        } else {
          logger.c("dx " + dx + " greater than zero");
          ViewGroup chatView = this.activity.chatView;
          if (chatView.getX() + dx > 0.0F) {
            logger.c("view is grater than zero");
            ViewGroup viewGroup = this.activity.chatView;
            viewGroup.setX(0.0F);
          } else {
            logger.c("view is less than zero");
            ViewGroup viewGroup = this.activity.chatView;
            viewGroup.setX(viewGroup.getX() + dx);
          } 
        } 
      } 
      // moveY keeps the last raw X, so dx is the change since the previous move event rather than
      // since the down event.
      this.activity.moveY = e.getRawX();
    } else if (e.getAction() == 1 || e.getAction() == 6 || e.getAction() == 3) {
      // Lifting or cancelling resets the state to IDLE, and a spring animation with final position
      // 0 brings the list back.
      this.activity.state = idle;
      logger.c("ACTION_UP");
      RecyclerView rv2 = this.activity.chatView;
      j.m.a.b.l_2 property = j.m.a.b.a_4;
      j.m.a.d animation = new j.m.a.d(rv2, property);
      j.m.a.e force = new j.m.a.e();
      force.b(200.0F);
      force.a(0.5F);
      animation.s = force;
      // Spring the chat list back to its resting position
      if (animation.m) {
        animation.t = 0.0F;
      } else {
        double finalPosition = (float) (force.i = 0.0F);
        if (finalPosition > Float.MAX_VALUE)
          throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value."); 
        if (finalPosition < animation.n)
          throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value."); 
        force.e = (force.d = Math.abs((double) (animation.p * 0.75F))) * 62.5D;
        // The spring may only start on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper())
          throw new AndroidRuntimeException("Animations may only be started on the main thread"); 
        boolean running = animation.m;
        if (!running && !running) {
          animation.m = true;
          float startValue = animation.l.a(animation.k);
          animation.j_3 = startValue;
          if (startValue > Float.MAX_VALUE || startValue < animation.n)
            throw new IllegalArgumentException("Starting value need to be in between min value and max value"); 
          j.m.a.a handler = j.m.a.a.a();
          if (handler.c.size() == 0) {
            if (handler.e == null) {
              j.m.a.a.a_2 dispatcher = handler.d;
              handler.e = new j.m.a.a.d(dispatcher);
            } 
            j.m.a.a.d provider = (j.m.a.a.d) handler.e;
            provider.b.postFrameCallback(provider.c);
          } 
          if (!handler.c.contains(animation))
            handler.c.add(animation); 
        } 
      } 
    } 
    return false;
  }
  
  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    w.a.a.a_4.c("OnTouch Event");
  }
  
  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
  
  public ChatTouchListener(ChatActivity activity) {
    this.activity = activity;
  }
}
