/*
 * Drives horizontal swiping of the chat list, and dismissal of the message menu, from the touch
 * events the RecyclerView sees. All state lives in ChatActivity fields: the State value, the last
 * raw X in moveY, the down Y in swipeDistance, the down raw X in downX, and the point recorded in
 * downY and moveX while dialog2 is hidden. Every event is also passed to the activity's
 * gestureDetector. On release the list springs back to x = 0 and the state returns to IDLE.
 */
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

public final class ChatTouchListener implements RecyclerView.OnItemTouchListener {
  public final ChatActivity activity;
  
  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    State scrollWithTimestamp = State.SCROLL_WITH_TIMESTAMP;
    State idle = State.IDLE;
    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
    logger.d("onInterceptTouchEvent Event action " + e.getAction());
    // While the menu dialog exists but is hidden, each event records its position, X in downY and
    // Y in moveX, as the reference point for the distance check below.
    Dialog dialog = this.activity.dialog2;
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
        // Once the dialog shows, the straight-line distance from that point is compared with
        // 200px. Example: recorded (100, 300) and current (250, 450) give sqrt(150² + 150²) ≈ 212,
        // so the dialog is dismissed.
        double parent = Math.pow(this.activity.downY - e.getX(), 2.0D);
        double distance = Math.sqrt(Math.pow(this.activity.moveX - e.getY(), 2.0D) + parent);
        logger.d("distance ==========> " + distance + " : X: " + this.activity.downY + " " + e.getX() + " Y: " + this.activity.moveX + " " + e.getY());
        if (distance > 200.0D) {
          ChatActivity chatActivity = this.activity;
          // A recorded coordinate of exactly 0 on either axis blocks dismissal.
          if (chatActivity.downY != 0.0F && chatActivity.moveX != 0.0F) {
            Dialog dialogToDismiss = chatActivity.dialog2;
            if (dialogToDismiss != null)
              dialogToDismiss.dismiss(); 
          } 
        } 
      } 
    } 
    GestureDetector detector = this.activity.gestureDetector;
    detector.onTouchEvent(e);
    // On ACTION_DOWN (0), the raw X is stored both as the last move position and as the swipe
    // origin, and the view-local Y is stored as the vertical origin.
    if (e.getAction() == 0) {
      this.activity.moveY = e.getRawX();
      this.activity.swipeDistance = e.getY();
      this.activity.downX = e.getRawX();
      Objects.requireNonNull(this.activity);
    } else if (e.getAction() == 2) {
      Objects.requireNonNull(this.activity);
      State currentState = this.activity.state;
      State scrollWithoutTimestamp = State.SCROLL_WITHOUT_TIMESTAMP;
      if (currentState == scrollWithoutTimestamp)
        return false; 
      float rawX = e.getRawX();
      ChatActivity chatActivity = this.activity;
      float dx = rawX - chatActivity.moveY;
      float dy = chatActivity.swipeDistance - e.getY();
      float downXDistance = this.activity.downX - e.getRawX();
      logger.d(new StringBuilder().append(" downX ").append(this.activity.downX).append("   e.x ").append(e.getRawX()).append(" currentState ").append(this.activity.state).toString());
      // The direction is chosen only from IDLE. Vertical travel over 5px picks
      // SCROLL_WITHOUT_TIMESTAMP, but horizontal travel over 20px from downX is checked afterwards
      // and wins. For example, dy = 8 with downXDistance = 25 ends in SCROLL_WITH_TIMESTAMP.
      if (this.activity.state == idle) {
        if (Math.abs(dy) > 5.0F) {
          this.activity.state = scrollWithoutTimestamp;
          logger.d(" SCROLL_WITHOUT_TIMESTAMP ");
        } 
        logger.d(" drag false");
        if (Math.abs(downXDistance) > 20.0F)
          this.activity.state = scrollWithTimestamp; 
      } 
      ChatActivity swipingActivity = this.activity;
      if (swipingActivity.state == scrollWithTimestamp) {
        // dx is the raw X change since the last event. Left moves are applied while the list's x
        // is above -125dp; the check comes before the step, so the last step can pass that limit.
        if (dx < 0.0F) {
          ViewGroup chatView = swipingActivity.chatView;
          if (chatView.getX() > -DisplayUtils.dpToPx(125)) {
            ViewGroup viewGroup = this.activity.chatView;
            viewGroup.setX(viewGroup.getX() + dx);
          } 
        } else {
          logger.d("dx " + dx + " greater than zero");
          ViewGroup chatView = this.activity.chatView;
          // Right moves are clamped so the list never goes past x = 0.
          if (chatView.getX() + dx > 0.0F) {
            logger.d("view is grater than zero");
            ViewGroup viewGroup = this.activity.chatView;
            viewGroup.setX(0.0F);
          } else {
            logger.d("view is less than zero");
            ViewGroup viewGroup = this.activity.chatView;
            viewGroup.setX(viewGroup.getX() + dx);
          } 
        } 
      } 
      // Storing the current raw X makes the next dx incremental.
      this.activity.moveY = e.getRawX();
    } else if (e.getAction() == 1 || e.getAction() == 6 || e.getAction() == 3) {
      this.activity.state = idle;
      logger.d("ACTION_UP");
      RecyclerView rv2 = this.activity.chatView;
      androidx.dynamicanimation.animation.SpringAnimation animation = new androidx.dynamicanimation.animation.SpringAnimation(rv2, androidx.dynamicanimation.animation.DynamicAnimation.X);
      androidx.dynamicanimation.animation.SpringForce force = new androidx.dynamicanimation.animation.SpringForce();
      // Stiffness 200 with damping ratio 0.5 is underdamped, so the list overshoots 0 slightly
      // before settling.
      force.setStiffness(200.0F);
      force.setDampingRatio(0.5F);
      animation.setSpring(force);
      // Spring the chat list back to its resting position
      animation.animateToFinalPosition(0.0F);
    } 
    // Returning false never intercepts, so the list keeps its normal scrolling and onTouchEvent
    // here is not called for these events.
    return false;
  }
  
  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    timber.log.Timber.d("OnTouch Event");
  }
  
  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
  
  public ChatTouchListener(ChatActivity activity) {
    this.activity = activity;
  }
}
