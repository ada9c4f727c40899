/*
 * Writes the captured BaseResponse into a ChatRepository's chatLiveData when run; ItemUpdateTask
 * performs the identical assignment with the same two types.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class BaseResponseTask
implements Runnable {
    public final BaseResponse item;
    public final ChatRepository owner;

    public BaseResponseTask(ChatRepository chatRepository, BaseResponse baseResponse) {
        this.owner = chatRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        ChatRepository chatRepository = this.owner;
        BaseResponse baseResponse = this.item;
        chatRepository.chatLiveData.setValue(baseResponse);
    }
}
