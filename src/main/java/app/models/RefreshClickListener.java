/*
 * Click handler that only dismisses the host OptionMenuFragment; it ignores the clicked view and
 * calls no listener.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


public final class RefreshClickListener implements View.OnClickListener {
  public final OptionMenuFragment host;

  public RefreshClickListener(OptionMenuFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    OptionMenuFragment host = this.host;
    int defaultFlag = OptionMenuFragment.DEFAULT_FLAG;
    // Throws if the host is null, before dismissing.
    Intrinsics.checkNotNullParameter(host, "this$0");
    host.dismiss();
  }
}
