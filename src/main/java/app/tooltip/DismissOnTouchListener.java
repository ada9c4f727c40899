/*
 * Dismisses the owning tooltip's dialog on any touch of the view this listener is set on.
 */
package app.tooltip;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public final class DismissOnTouchListener implements OnTouchListener {
   public final Tooltip tooltip;

   public DismissOnTouchListener(Tooltip tooltip) {
      this.tooltip = tooltip;
   }

   public final boolean onTouch(View view, MotionEvent motionEvent) {
      Tooltip tooltip = this.tooltip;
      Dialog dialog = tooltip.dialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      // Returning true consumes every touch event, even when the tooltip has no dialog, so the
      // view never handles the touch itself.
      return true;
   }
}
