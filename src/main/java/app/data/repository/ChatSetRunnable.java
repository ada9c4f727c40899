/*
 * When run, sets a BasicChatData on the repository's chatLiveData. ThreadIdResource sends it to
 * the main-thread executor because LiveData.setValue must be called on the main thread.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BasicChatData;

public final class ChatSetRunnable implements Runnable {
    public final MessageThreadRepository viewModel;
    public final BasicChatData item;

    @Override
    public final void run() {
        MessageThreadRepository viewModel = this.viewModel;
        BasicChatData item = this.item;
        viewModel.chatLiveData.setValue(item);
    }

    public ChatSetRunnable(MessageThreadRepository viewModel, BasicChatData item) {
        this.viewModel = viewModel;
        this.item = item;
    }
}
