package app.report;

import app.data.repository.ReportRepository;

import j.r.w_2;

import p.k.b.g_2;

/**
 * View model for the report screen. The repository must be non-null and is fixed at construction.
 */
public final class ReportUserViewModel extends w_2 {

    public final ReportRepository reportUserRepository;

    public ReportUserViewModel(ReportRepository reportUserRepository2) {
        super();
        g_2.e(reportUserRepository2, "reportUserRepository");
        this.reportUserRepository = reportUserRepository2;
    }
}
