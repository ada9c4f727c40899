package app.ui.popup;

import android.content.DialogInterface;

import p.k.b.g_2;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final Runnable runnable;

  public DialogDismissListener(final Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog) {
    final Runnable $runnable = runnable;
    g_2.e($runnable, "$runnable");
    w.a.a.a_4.f("AlertWindow");
    w.a.a.a_4.c("Dismiss listener");
    // Cancels the pending auto-close so it cannot later dismiss a dialog shown after this one.
    AlertWindow.handler.removeCallbacks($runnable);
    AlertWindow.dialog = null;
  }
}
