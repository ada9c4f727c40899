package app.data.repository;

import me.evtelor.app.data.network.model.BasicChatData;

/**
 * Publishes one fetched chat item to the view model's chat live data when run.
 */
public final class ChatSetRunnable implements Runnable {
    public final ChatViewModel viewModel;
    public final BasicChatData item;

    @Override
    public final void run() {
        ChatViewModel viewModel = this.viewModel;
        BasicChatData item = this.item;
        viewModel.chatLiveData.setValue(item);
    }

    public ChatSetRunnable(ChatViewModel viewModel, BasicChatData item) {
        this.viewModel = viewModel;
        this.item = item;
    }
}
