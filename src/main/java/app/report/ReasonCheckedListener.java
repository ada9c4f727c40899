/*
 * Turns a reason button's check change into a ReportActions.onReasonChecked call with the owning
 * adapter's category index and the position captured at bind time. The new checked state and the
 * button are not passed on.
 */
package app.report;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ReasonAdapter adapter;
    public final int position;

    public ReasonCheckedListener(ReasonAdapter reasonAdapter, int i) {
        this.adapter = reasonAdapter;
        this.position = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ReasonAdapter reasonAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(reasonAdapter, "this$0");
        reasonAdapter.listener.onReasonChecked(reasonAdapter.categoryIndex, i);
    }
}
