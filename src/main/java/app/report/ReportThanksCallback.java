package app.report;

import j.r.q_2;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.report.ReportUser;
import me.evtelor.app.views.report.ReportUser$reportUserCallback$1$1$1;
import app.ui.LoadingDialogActivity;
import app.ui.popup.AlertWindow;
import p.k.b.g_2;

/**
 * Handles the result of a report submission: ordinal 0 shows the thanks dialog, 8 shows loading, 4
 * is ignored, anything else shows the generic error.
 */
public final class ReportThanksCallback implements q_2 {
    public final ReportUser reportUser;

    public ReportThanksCallback(ReportUser reportUser2) {
        this.reportUser = reportUser2;
    }

    @Override
    public final void a(Object o) {
        ReportUser reportUser2 = this.reportUser;
        Resource resource2 = (Resource) o;
        int i = ReportUser.DEFAULT_CODE;
        g_2.e(reportUser2, "this$0");
        if (resource2 != null) {
            // Every status except LOADING closes the current dialog first.
            if (resource2.getStatus() != Status.LOADING) {
                reportUser2.dismissDialog();
            }
            int ordinal = resource2.getStatus().ordinal();
            if (ordinal != 0) {
                // ordinal 4 needs no handling here
                if (ordinal != 4) {
                    // Any ordinal other than 0, 4 and 8 falls through to the generic error.
                    if (ordinal != 8) {
                        String string3 = reportUser2.getResources().getString(R.string.error_msg_1);
                        g_2.d(string3, "resources.getString(R.string.error_msg_1)");
                        AlertWindow.showSystemError$default(reportUser2, string3, null, 0, 12);
                    } else {
                        LoadingDialogActivity.showLoading$default(reportUser2, false, 1, null);
                        w.a.a.a_4.c("Loading");
                    }
                }
            } else {
                String string = reportUser2.getString(R.string.thanks_msg_description);
                g_2.d(string, "getString(R.string.thanks_msg_description)");
                String string2 = reportUser2.getString(R.string.thanks_msg_title);
                g_2.d(string2, "getString(R.string.thanks_msg_title)");
                // The description string is passed before the title.
                reportUser2.showDialog(string, string2, new ReportUser$reportUserCallback$1$1$1(reportUser2));
            }
        }
    }
}
