/*
 * Shared singleton that AlertWindow posts to close the error banner after its delay: it dismisses
 * whatever dialog the shared field holds when it runs and clears the field, even if dismiss
 * throws.
 */
package app.ui.popup;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Handler;


public final class RemoveDialogRunnable implements Runnable {
  public static final RemoveDialogRunnable INSTANCE;

  @Override
  public final void run() {
    final Handler handler = AlertWindow.handler;

    try {
      Dialog current = AlertWindow.dialog;
      if (current != null) {
        current.dismiss();
      }

      AlertWindow.dialog = null;
    } catch (Exception ex) {
      Timber.tag("AlertWindow");
      Timber.d(Intrinsics.stringPlus("ERROR 2 : ", ex.getMessage()));
      AlertWindow.dialog = null;
    }

  }

  static {
    INSTANCE = new RemoveDialogRunnable();
  }
}
