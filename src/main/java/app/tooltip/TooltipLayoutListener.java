/*
 * Positions a tooltip box once its view has been measured. After the first layout pass it reads
 * the measured size of tooltipLayout into the shared Tooltip and then unregisters itself. It then
 * uses the gravity code in tooltip.offset to pick which arrow image to show. The box is placed
 * relative to the anchor's on-screen location, the anchor's height, the screen width and
 * Tooltip.contentOffset. Any code other than 0, 1 and 4 to 11 leaves the box where it is and shows
 * no arrow.
 */
package app.tooltip;

import timber.log.Timber;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

import app.util.DisplayUtils;

import me.evtelor.app.R;

public final class TooltipLayoutListener implements OnGlobalLayoutListener {

   public TooltipLayoutListener(Tooltip tooltip) {
      this.tooltip = tooltip;
   }

   public void onGlobalLayout() {
      // Despite the field names, tooltip.index receives the box width and tooltip.maxWidth its
      // height. Every branch below reads them with those meanings.
      this.tooltip.index = this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getWidth();
      this.tooltip.maxWidth = this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getHeight();
      Timber.Forest logger = Timber.Forest;
      logger.d(new StringBuilder("layout changes width ").append(this.tooltip.index).append(" height ").append(this.tooltip.maxWidth).append(" X: ").append(this.tooltip.location[0]).append(" Y: ").append(this.tooltip.location[1]).toString());
      logger.d("gravity == " + this.tooltip.offset);
      // Unregistering here makes the placement run only once, so later layout passes do not move
      // the box again.
      this.tooltip.tooltipView.getViewTreeObserver().removeOnGlobalLayoutListener((OnGlobalLayoutListener)this);
      // show the arrow and place the tooltip for its gravity code
      if (this.tooltip.offset == 5) {
         this.tooltip.tooltipView.findViewById(R.id.bottomLeftArrow).setVisibility(View.VISIBLE);
         // The arrow height is read only for the log line below.
         int arrowHeight = this.tooltip.tooltipView.findViewById(R.id.bottomLeftArrow).getLayoutParams().height;
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX(DisplayUtils.dpToPx(15.0F));
         // This puts the box above the anchor: anchor top plus contentOffset, minus the box
         // height, minus an 18.5dp gap for the arrow. With location[1]=800, offset 0, height 200
         // and 18.5dp as 37px, y is 563.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)this.tooltip.location[1] + Tooltip.contentOffset(this.tooltip) - (float)this.tooltip.maxWidth - DisplayUtils.dpToPx(18.5F));
         logger.d("height ====> " + this.tooltip.maxWidth + " width ===> " + this.tooltip.index + " statusBarHeight  result arrowHeight " + arrowHeight);
      } else if (this.tooltip.offset == 6) {
         this.tooltip.tooltipView.findViewById(R.id.topLeftArrow).setVisibility(View.VISIBLE);
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX(DisplayUtils.dpToPx(15.0F));
         // This puts the box below the anchor: anchor top plus anchor height plus contentOffset
         // plus a 10dp gap.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)(this.tooltip.location[1] + this.tooltip.anchor.getHeight()) + Tooltip.contentOffset(this.tooltip) + DisplayUtils.dpToPx(10.0F));
         logger.d("Final X: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getX() + " y: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getY());
      } else if (this.tooltip.offset == 8) {
         this.tooltip.tooltipView.findViewById(R.id.bottomLeftArrow).setVisibility(View.VISIBLE);
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX(DisplayUtils.dpToPx(15.0F));
         // The y position is a fixed 110dp plus contentOffset, independent of where the anchor is.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY(Tooltip.contentOffset(this.tooltip) + DisplayUtils.dpToPx(110.0F));
         logger.d("Final X: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getX() + " y: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getY());
      } else if (this.tooltip.offset == 4) {
         this.tooltip.tooltipView.findViewById(R.id.bottomRightArrow).setVisibility(View.VISIBLE);
         // This right-aligns the box with a 15dp margin: screen width minus box width minus 15dp.
         // With width 1080, box 600 and a 30px margin, the result is 450. Unlike the other
         // branches, it sets translation instead of X/Y.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setTranslationX((float)DisplayUtils.getDisplayMetrics().widthPixels - (float)this.tooltip.index - DisplayUtils.dpToPx(15.0F));
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setTranslationY((float)this.tooltip.location[1] + Tooltip.contentOffset(this.tooltip) - (float)this.tooltip.maxWidth - DisplayUtils.dpToPx(18.5F));
      } else if (this.tooltip.offset == 7) {
         // 4 is View.INVISIBLE, so topLeftArrow is hidden in this branch and in codes 9, 1 and 10.
         this.tooltip.tooltipView.findViewById(R.id.topLeftArrow).setVisibility(4);
         this.tooltip.tooltipView.findViewById(R.id.topRightArrow).setVisibility(View.VISIBLE);
         // This uses the same right alignment as code 4, but with the integer dp conversion.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX((float)DisplayUtils.getDisplayMetrics().widthPixels - (float)this.tooltip.index - DisplayUtils.dpToPxInt(15));
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)(this.tooltip.location[1] + this.tooltip.anchor.getHeight()) + Tooltip.contentOffset(this.tooltip) + DisplayUtils.dpToPx(10.0F));
         logger.d("Final X: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getX() + " y: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getY());
      } else if (this.tooltip.offset == 9) {
         this.tooltip.tooltipView.findViewById(R.id.topLeftArrow).setVisibility(4);
         this.tooltip.tooltipView.findViewById(R.id.bottomRightArrow).setVisibility(View.VISIBLE);
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX((float)DisplayUtils.getDisplayMetrics().widthPixels - (float)this.tooltip.index - DisplayUtils.dpToPxInt(15));
         // This combines right alignment with the fixed 110dp vertical position used by code 8.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY(Tooltip.contentOffset(this.tooltip) + DisplayUtils.dpToPx(110.0F));
         logger.d("Final X: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getX() + " y: " + this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).getY());
      } else if (this.tooltip.offset == 0) {
         this.tooltip.tooltipView.findViewById(R.id.bottomMiddleArrow).setVisibility(View.VISIBLE);
         // The box is 15dp from the left edge and above the anchor, with the arrow in the middle.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX(DisplayUtils.dpToPxInt(15));
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)this.tooltip.location[1] + Tooltip.contentOffset(this.tooltip) - (float)this.tooltip.maxWidth - DisplayUtils.dpToPx(18.5F));
      } else if (this.tooltip.offset == 1) {
         this.tooltip.tooltipView.findViewById(R.id.topLeftArrow).setVisibility(4);
         this.tooltip.tooltipView.findViewById(R.id.topMiddleArrow).setVisibility(View.VISIBLE);
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX(DisplayUtils.dpToPxInt(15));
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)(this.tooltip.location[1] + this.tooltip.anchor.getHeight()) + Tooltip.contentOffset(this.tooltip) + DisplayUtils.dpToPx(10.0F));
      } else if (this.tooltip.offset == 10) {
         this.tooltip.tooltipView.findViewById(R.id.topLeftArrow).setVisibility(4);
         this.tooltip.tooltipView.findViewById(R.id.bottomMiddleArrow).setVisibility(View.VISIBLE);
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX(DisplayUtils.dpToPxInt(15));
         // The box sits 80dp below the anchor's top edge, and its own height is not used.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)this.tooltip.location[1] + Tooltip.contentOffset(this.tooltip) + DisplayUtils.dpToPx(80.0F));
      } else if (this.tooltip.offset == 11) {
         // setColorFilter(-1) tints the arrow with color int -1, which is opaque white.
         this.tooltip.tooltipView.findViewById(R.id.bottomMiddleArrow).setVisibility(View.VISIBLE);
         ((ImageView) this.tooltip.tooltipView.findViewById(R.id.bottomMiddleArrow)).setColorFilter(-1);
         // This centers the box on the anchor: anchor x plus half the width difference, using
         // integer division. With anchor x 100, anchor width 300 and box 500, x is 100 + (-200)/2
         // = 0.
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setX((float)((this.tooltip.anchor.getWidth() - this.tooltip.index) / 2 + this.tooltip.location[0]));
         this.tooltip.tooltipView.findViewById(R.id.tooltipLayout).setY((float)this.tooltip.location[1] + Tooltip.contentOffset(this.tooltip) - (float)this.tooltip.maxWidth - DisplayUtils.dpToPx(18.5F));
      }

   }

   /**
    * This is the shared Tooltip whose fields this listener both reads and overwrites.
    */
   public final Tooltip tooltip;
}
