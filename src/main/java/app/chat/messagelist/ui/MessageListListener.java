/*
 * Callbacks from the thread list for opening a thread, deleting one and toggling the empty state.
 */
package app.chat.messagelist.ui;

import me.evtelor.app.data.network.model.MessageThreadData;

public interface MessageListListener {
    void onThreadOpened(MessageThreadData messageThreadData, int position);

    void showEmptyState(boolean isEmpty);

    void onDeleteClicked(int threadId, MessageThreadData thread, int position);
}
