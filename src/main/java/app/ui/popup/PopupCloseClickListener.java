/*
 * Click handler for the onboarding popup's complete button: it closes the popup first and then
 * runs the callback, so the callback sees the popup already dismissed.
 */
package app.ui.popup;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;


public final class PopupCloseClickListener implements View.OnClickListener {
  public final PopupWindow popupWindow;

  public final kotlin.jvm.functions.Function0 listener;

  public PopupCloseClickListener(final PopupWindow popupWindow, final kotlin.jvm.functions.Function0 listener) {
    this.popupWindow = popupWindow;
    this.listener = listener;
  }

  @Override
  public final void onClick(final View view) {
    final PopupWindow $popupWindow = popupWindow;
    final kotlin.jvm.functions.Function0 $listener = listener;
    // Both fields come from the constructor; a null one throws here before anything is dismissed.
    Intrinsics.checkNotNullParameter($popupWindow, "$popupWindow");
    Intrinsics.checkNotNullParameter($listener, "$listener");
    $popupWindow.dismiss();
    $listener.invoke();
  }
}
