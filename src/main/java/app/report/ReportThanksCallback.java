/*
 * Updates the ReportUser screen from each Resource emitted for the report submission. Every status
 * except LOADING first dismisses the current dialog. On ordinal 0 it shows a thanks dialog whose
 * close action is a ReportUserCloseAction bound to the screen. Ordinal 8 shows the loading dialog,
 * 4 does nothing more, and any other ordinal shows the generic error message.
 */
package app.report;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.report.ReportUser;
import me.evtelor.app.views.report.ReportUserCloseAction;
import app.ui.LoadingDialogActivity;
import app.ui.popup.AlertWindow;
import kotlin.jvm.internal.Intrinsics;

public final class ReportThanksCallback implements Observer {
    public final ReportUser reportUser;

    public ReportThanksCallback(ReportUser reportUser2) {
        this.reportUser = reportUser2;
    }

    @Override
    public final void onChanged(Object o) {
        ReportUser reportUser2 = this.reportUser;
        Resource resource2 = (Resource) o;
        int i = ReportUser.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(reportUser2, "this$0");
        // A null emission is ignored, so any open dialog is left as it is.
        if (resource2 != null) {
            if (resource2.getStatus() != Status.LOADING) {
                reportUser2.dismissDialog();
            }
            int ordinal = resource2.getStatus().ordinal();
            if (ordinal != 0) {
                // ordinal 4 needs no handling here
                if (ordinal != 4) {
                    if (ordinal != 8) {
                        String string3 = reportUser2.getResources().getString(R.string.error_msg_1);
                        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.error_msg_1)");
                        AlertWindow.showSystemError(reportUser2, string3, null, 0, 12);
                    } else {
                        LoadingDialogActivity.showLoadingDialogWithDefaults(reportUser2, false, 1, null);
                        timber.log.Timber.d("Loading");
                    }
                }
            } else {
                String string = reportUser2.getString(R.string.thanks_msg_description);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.thanks_msg_description)");
                String string2 = reportUser2.getString(R.string.thanks_msg_title);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.thanks_msg_title)");
                // The description string goes first and the title second in the call to
                // showDialog.
                reportUser2.showDialog(string, string2, new ReportUserCloseAction(reportUser2));
            }
        }
    }
}
