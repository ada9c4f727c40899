/*
 * Wraps a Kotlin no-argument function as a dialog dismiss listener, so each dismiss event runs the
 * stored function once.
 */
package app.tooltip;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

public final class DismissCallbackListener implements OnDismissListener {
   public final kotlin.jvm.functions.Function0 callback;

   public DismissCallbackListener(kotlin.jvm.functions.Function0 callback) {
      this.callback = callback;
   }

   /**
    * The callback runs on every dismiss notification, with no guard against repeats.
    */
   public final void onDismiss(DialogInterface dialogInterface) {
      kotlin.jvm.functions.Function0 callback = this.callback;
      callback.invoke();
   }
}
