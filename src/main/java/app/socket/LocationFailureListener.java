/*
 * Logs a failed location request, then reports it to a three-argument callback as (false, 0.0,
 * 0.0). Callers must check the first argument, because the zeros carry no location here.
 */
package app.socket;

import kotlin.jvm.functions.Function3;

public final class LocationFailureListener implements com.google.android.gms.tasks.OnFailureListener {
   public final Function3 callback;

   @Override
   public final void onFailure(Exception exception) {
      Function3 callback = this.callback;
      timber.log.Timber.Tree tree = timber.log.Timber.asTree();
      timber.log.Timber.tag("ScanDebug");
      tree.d("Location not available");
      Boolean available = Boolean.FALSE;
      Double zero = 0.0;
      callback.invoke(available, zero, zero);
   }

   public LocationFailureListener(Function3 callback) {
      this.callback = callback;
   }
}
