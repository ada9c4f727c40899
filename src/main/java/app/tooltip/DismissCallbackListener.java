package app.tooltip;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

public final class DismissCallbackListener implements OnDismissListener {
   public final p.k.a.a callback;

   public DismissCallbackListener(p.k.a.a callback) {
      this.callback = callback;
   }

   /**
    * Runs on every dismiss, whatever the cause. A null callback would throw here.
    */
   public final void onDismiss(DialogInterface dialogInterface) {
      p.k.a.a callback = this.callback;
      callback.invoke();
   }
}
