/*
 * Sets a caller-supplied MutableLiveData to the captured ReportOptions when run. Because setValue
 * must be called on the main thread, running the task on another thread throws.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.ReportOptions;

public final class ReportOptionsTask
implements Runnable {
    public final MutableLiveData callbackData;
    public final ReportOptions item;

    public ReportOptionsTask(MutableLiveData mutableLiveData, ReportOptions reportOptions) {
        this.callbackData = mutableLiveData;
        this.item = reportOptions;
    }

    @Override
    public final void run() {
        MutableLiveData callbackData = this.callbackData;
        ReportOptions item = this.item;
        callbackData.setValue(item);
    }
}
