/*
 * Writes a captured BaseResponse into a ChatRepository's chatLiveData when run, the same
 * assignment BaseResponseTask performs. The value stored is the one fixed in the constructor.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class ItemUpdateTask
implements Runnable {
    public final BaseResponse item;
    public final ChatRepository owner;

    public ItemUpdateTask(ChatRepository chatRepository, BaseResponse baseResponse) {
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
