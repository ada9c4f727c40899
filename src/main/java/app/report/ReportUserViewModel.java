/*
 * Holds the ReportRepository for the report screen in a ViewModel, so it survives configuration
 * changes; the constructor rejects a null repository.
 */
package app.report;

import app.data.repository.ReportRepository;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ReportUserViewModel extends ViewModel {

    public final ReportRepository reportUserRepository;

    public ReportUserViewModel(ReportRepository reportUserRepository2) {
        super();
        Intrinsics.checkNotNullParameter(reportUserRepository2, "reportUserRepository");
        this.reportUserRepository = reportUserRepository2;
    }
}
