/*
 * Click handler for the report footer's submit button. It ignores the clicked view and calls
 * onSubmit on the adapter's ReportActions listener, the same listener that receives reason checks.
 */
package app.report;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final ReportOptionsAdapter adapter;

    public SubmitClickListener(ReportOptionsAdapter reportOptionsAdapter) {
        this.adapter = reportOptionsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportOptionsAdapter reportOptionsAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(reportOptionsAdapter, "this$0");
        reportOptionsAdapter.listener.onSubmit();
    }
}
