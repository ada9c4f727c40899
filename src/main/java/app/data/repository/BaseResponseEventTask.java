/*
 * Sets a ReportRepository's resultData to the BaseResponse captured by the constructor when run;
 * the thread it runs on is chosen by whoever executes it.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class BaseResponseEventTask
implements Runnable {
    public final BaseResponse item;
    public final ReportRepository owner;

    public BaseResponseEventTask(ReportRepository reportRepository, BaseResponse baseResponse) {
        this.owner = reportRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        ReportRepository reportRepository = this.owner;
        BaseResponse baseResponse = this.item;
        reportRepository.resultData.setValue(baseResponse);
    }
}
