/*
 * When run, writes one BaseResponse into TokenRepository.tokenData. It calls setValue, so it must
 * be executed on the main thread.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class ItemPoster implements Runnable {

    public final TokenRepository owner;
    public final BaseResponse item;

    public ItemPoster(TokenRepository owner, BaseResponse item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        TokenRepository repository = owner;
        BaseResponse response = item;

        repository.tokenData.setValue(response);
    }
}
