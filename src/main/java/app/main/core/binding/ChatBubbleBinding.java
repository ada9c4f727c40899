/*
 * Binds the views of the activity_main layout and exposes each one under two or more field names.
 * inflate looks the views up by id and passes them to the constructor. The constructor stores them
 * in the descriptive fields and copies the same references into the alias fields. For example,
 * notificationList and generalIcon are the same view.
 */
package app.main.core.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.bubblev2.BubbleLayout;

public final class ChatBubbleBinding {
   public final BubbleLayout bubbleLayout;
   public final ImageView actionView;
   public final ConstraintLayout rootView;
   public final ConstraintLayout containerLayout;
   public final FrameLayout frameLayout;
   public final ImageView avatarView;
   public final ImageView badgeView;
   public final ImageView iconView;
   public final ImageView imageView;
   public final ImageView statusView;
   // The same views under the names the home screen and its helpers use.
   public final ConstraintLayout root, rootLayout, backgroundView;
   public final BubbleLayout bubbleContainer, physicsLayout;
   public final FrameLayout container, aloneView;
   public final ImageView refresh, notificationList, profile, friendList, messageList, settings, messageIcon, generalIcon;

   /** Inflates activity_main and binds its views. */
   public static ChatBubbleBinding inflate(android.view.LayoutInflater inflater) {
      // Inflating with a null parent and attachToRoot false returns the layout root itself. The
      // cast requires that root to be a ConstraintLayout.
      android.view.View v = inflater.inflate(me.evtelor.app.R.layout.activity_main, null, false);
      // The two RelativeLayout arguments are passed as null, and the toolbar view fills
      // containerLayout. Each findViewById result is cast to the matching constructor parameter
      // type, so a view of another type throws ClassCastException.
      return new ChatBubbleBinding((ConstraintLayout) v, v.findViewById(me.evtelor.app.R.id.bubbleContainer),
         v.findViewById(me.evtelor.app.R.id.container), v.findViewById(me.evtelor.app.R.id.refresh), null, null,
         v.findViewById(me.evtelor.app.R.id.toolbar), v.findViewById(me.evtelor.app.R.id.notificationList),
         v.findViewById(me.evtelor.app.R.id.profile), v.findViewById(me.evtelor.app.R.id.friendList),
         v.findViewById(me.evtelor.app.R.id.messageList), v.findViewById(me.evtelor.app.R.id.settings));
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public ChatBubbleBinding(ConstraintLayout rootView, BubbleLayout bubbleLayout, FrameLayout frameLayout, ImageView imageView,
      RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, ConstraintLayout containerLayout, ImageView avatarView,
      ImageView badgeView, ImageView iconView, ImageView statusView, ImageView actionView) {
      this.rootView = rootView;
      this.bubbleLayout = bubbleLayout;
      this.frameLayout = frameLayout;
      this.imageView = imageView;
      this.containerLayout = containerLayout;
      this.avatarView = avatarView;
      this.badgeView = badgeView;
      this.iconView = iconView;
      this.statusView = statusView;
      this.actionView = actionView;
      // Chained assignment stores the same root reference in all three alias fields.
      this.root = this.rootLayout = this.backgroundView = rootView;
      this.bubbleContainer = this.physicsLayout = bubbleLayout;
      this.container = this.aloneView = frameLayout;
      this.refresh = imageView;
      // Both names point at the view found by the notificationList id. Likewise, messageList and
      // messageIcon share the messageList view.
      this.notificationList = this.generalIcon = avatarView;
      this.profile = badgeView;
      this.friendList = iconView;
      this.messageList = this.messageIcon = statusView;
      this.settings = actionView;
   }
}
