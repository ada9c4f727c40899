/*
 * Click handler for one menu row. It dismisses the host OptionMenuFragment, then reports the row's
 * index to the fragment's menuListener if one is set.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


public final class ItemClickListener implements View.OnClickListener {
  public final OptionMenuFragment host;
  /**
   * Index passed to the listener; it is fixed at construction.
   */
  public final int itemIndex;

  public ItemClickListener(OptionMenuFragment host, int localInt) {
    this.host = host;
    itemIndex = localInt;
  }

  @Override
  public final void onClick(View view) {
    OptionMenuFragment host = this.host;
    int itemIndex = this.itemIndex;
    int defaultFlag = OptionMenuFragment.DEFAULT_FLAG;
    Intrinsics.checkNotNullParameter(host, "this$0");
    // Dismissal happens before the callback, and it happens even when no listener is set.
    host.dismiss();

    OptionMenuFragment.MenuItemClickListener menuListener = host.menuListener;
    if (menuListener != null) {
      menuListener.onMenuItemClick(itemIndex);
    }
  }
}
