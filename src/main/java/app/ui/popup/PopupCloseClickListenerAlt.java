package app.ui.popup;

import android.view.View;
import android.widget.PopupWindow;

import p.k.b.g_2;

/**
 * Behaves like PopupCloseClickListener: each click dismisses the popup before the listener is
 * invoked.
 */
public final class PopupCloseClickListenerAlt implements View.OnClickListener {
  public final PopupWindow popupWindow;

  public final p.k.a.a listener;

  public PopupCloseClickListenerAlt(final PopupWindow popupWindow, final p.k.a.a listener) {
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
