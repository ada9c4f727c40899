/*
 * When run, puts one BaseResponse into ResultRepository.resultData. Because it uses setValue, the
 * Runnable must be executed on the main thread.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class ResultPoster implements Runnable {

    public final ResultRepository owner;
    public final BaseResponse item;

    public ResultPoster(ResultRepository owner, BaseResponse item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        ResultRepository repository = owner;
        BaseResponse response = item;

        repository.resultData.setValue(response);
    }
}
