package app.models;

import android.view.View;

import p.k.b.g_2;

public final class RefreshClickListener implements View.OnClickListener {
  public final OptionMenuFragment host;

  public RefreshClickListener(OptionMenuFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    OptionMenuFragment host = this.host;
    int defaultFlag = OptionMenuFragment.DEFAULT_FLAG;
    g_2.e(host, "this$0");
    host.d1();
  }
}
