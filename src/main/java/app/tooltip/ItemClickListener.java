/*
 * Handles a click on one tooltip item: logs its index, dismisses the tooltip dialog if there is
 * one, then runs the Function0 stored at that index in the callback list.
 */
package app.tooltip;

import timber.log.Timber;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

public final class ItemClickListener implements OnClickListener {
   public final int index;
   public final Tooltip tooltip;
   public final ArrayList callback;

   public ItemClickListener(int index, Tooltip tooltip, ArrayList callback) {
      this.index = index;
      this.tooltip = tooltip;
      this.callback = callback;
   }

   /**
    * The list must hold a Function0 at index, or the get or cast throws. The dialog is dismissed
    * before the callback runs.
    */
   public final void onClick(View view) {
      int x = this.index;
      Tooltip tooltip = this.tooltip;
      ArrayList callback = this.callback;
      Timber.d("index : " + x);
      Dialog dialog = tooltip.dialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      ((kotlin.jvm.functions.Function0) callback.get(x)).invoke();
   }
}
