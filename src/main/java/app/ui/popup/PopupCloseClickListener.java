package app.ui.popup;

import android.view.View;
import android.widget.PopupWindow;

import p.k.b.g_2;

/**
 * Click handler that dismisses the popup first and only then invokes the listener, so the listener
 * runs with the popup already closed.
 */
public final class PopupCloseClickListener implements View.OnClickListener {
  public final PopupWindow popupWindow;

  public final p.k.a.a listener;

  public PopupCloseClickListener(final PopupWindow popupWindow, final p.k.a.a listener) {
    this.popupWindow = popupWindow;
    this.listener = listener;
  }

  @Override
  public final void onClick(final View view) {
    final PopupWindow $popupWindow = popupWindow;
    final p.k.a.a $listener = listener;
    g_2.e($popupWindow, "$popupWindow");
    g_2.e($listener, "$listener");
    $popupWindow.dismiss();
    $listener.invoke();
  }
}
