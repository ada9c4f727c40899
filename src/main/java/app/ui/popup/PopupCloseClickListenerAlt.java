/*
 * Click handler that closes its popup and then runs the callback, with the same steps as
 * PopupCloseClickListener; AlertWindow attaches only the other class.
 */
package app.ui.popup;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;


public final class PopupCloseClickListenerAlt implements View.OnClickListener {
  public final PopupWindow popupWindow;

  public final kotlin.jvm.functions.Function0 listener;

  public PopupCloseClickListenerAlt(final PopupWindow popupWindow, final kotlin.jvm.functions.Function0 listener) {
    this.popupWindow = popupWindow;
    this.listener = listener;
  }

  @Override
  public final void onClick(final View view) {
    final PopupWindow $popupWindow = popupWindow;
    final kotlin.jvm.functions.Function0 $listener = listener;
    // A null field throws here, before the popup is dismissed or the callback is run.
    Intrinsics.checkNotNullParameter($popupWindow, "$popupWindow");
    Intrinsics.checkNotNullParameter($listener, "$listener");
    $popupWindow.dismiss();
    $listener.invoke();
  }
}
