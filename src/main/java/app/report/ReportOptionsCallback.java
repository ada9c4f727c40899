/*
 * Updates the ReportUser screen from each Resource emitted for the report options. Every status
 * except LOADING first dismisses the screen's current dialog. The status ordinal then picks the
 * branch. On 0 the payload is stored on the screen and wrapped in a new ReportOptionsAdapter set
 * on the reportDetails list. On 8 the loading dialog is shown, on 4 nothing more happens, and any
 * other ordinal shows the generic error message.
 */
package app.report;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.ReportOptions;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.report.ReportUser;
import app.ui.LoadingDialogActivity;
import app.ui.popup.AlertWindow;
import kotlin.jvm.internal.Intrinsics;

public final class ReportOptionsCallback implements Observer {
    public final ReportUser reportUser;

    public ReportOptionsCallback(ReportUser reportUser2) {
        this.reportUser = reportUser2;
    }

    @Override
    public final void onChanged(Object o) {
        ReportUser reportUser2 = this.reportUser;
        Resource resource2 = (Resource) o;
        int i = ReportUser.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(reportUser2, "this$0");
        // A null emission is ignored entirely, so any open dialog stays on screen.
        if (resource2 != null) {
            // This step runs before the branch, so a dialog left from an earlier emission is
            // closed once a status other than LOADING arrives.
            if (resource2.getStatus() != Status.LOADING) {
                reportUser2.dismissDialog();
            }
            int ordinal = resource2.getStatus().ordinal();
            if (ordinal != 0) {
                // ordinal 4 needs no handling here
                if (ordinal != 4) {
                    if (ordinal != 8) {
                        String string = reportUser2.getResources().getString(R.string.error_msg_1);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.error_msg_1)");
                        AlertWindow.showSystemError(reportUser2, string, null, 0, 12);
                    } else {
                        LoadingDialogActivity.showLoadingDialogWithDefaults(reportUser2, false, 1, null);
                        timber.log.Timber.d("Loading");
                    }
                }
            } else {
                ReportOptions data = (ReportOptions) resource2.getData();
                // If the resource carries no data, the list keeps whatever adapter it already had.
                if (data != null) {
                    reportUser2.reportData = data;
                    // The screen serves as both the adapter's context and its ReportActions
                    // listener, so reason checks and submit clicks come back to it.
                    reportUser2.reposUserAdapter = new ReportOptionsAdapter(reportUser2, data, reportUser2);
                    RecyclerView recyclerView = (RecyclerView) reportUser2.findViewById(R.id.reportDetails);
                    ReportOptionsAdapter reportOptionsAdapter = reportUser2.reposUserAdapter;
                    if (reportOptionsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reposUserAdapter");
                        throw null;
                    }
                    recyclerView.setAdapter(reportOptionsAdapter);
                }
                timber.log.Timber.d("isUserReported true");
            }
        }
    }
}
