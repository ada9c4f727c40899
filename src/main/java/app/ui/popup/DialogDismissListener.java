/*
 * Runs when the error banner closes by any route: it cancels every pending post of the shared
 * close runnable on AlertWindow's handler and clears AlertWindow's dialog field so the next banner
 * starts fresh.
 */
package app.ui.popup;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;


public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final Runnable runnable;

  public DialogDismissListener(final Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog) {
    final Runnable $runnable = runnable;
    Intrinsics.checkNotNullParameter($runnable, "$runnable");
    Timber.tag("AlertWindow");
    Timber.d("Dismiss listener");
    AlertWindow.handler.removeCallbacks($runnable);
    AlertWindow.dialog = null;
  }
}
