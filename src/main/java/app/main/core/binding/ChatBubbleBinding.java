package app.main.core.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.bubblev2.BubbleLayout;

/**
 * Holds the views of one chat bubble layout for direct access.
 */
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

   /**
    * The argument order differs from the field order. Several arguments are ImageViews, so
    * swapping two of them still compiles and binds the wrong views.
    */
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
   }
}
