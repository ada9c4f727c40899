/*
 * Logs the last visible position of the chat list's layout manager and then makes that manager
 * stack items from the end, anchoring content at the bottom. Both steps need chatViewManager to be
 * initialized; otherwise an uninitialized-property exception is thrown.
 */
package app.chat.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ScrollToLastItemRunnable implements Runnable {
    public final ChatActivity activity;

    public ScrollToLastItemRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatActivity chatActivity = activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        LinearLayoutManager manager = chatActivity.chatViewManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatViewManager");
            throw null;
        }
        logger.d(" last item : " + manager.findLastVisibleItemPosition());
        LinearLayoutManager layoutManager = chatActivity.chatViewManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatViewManager");
            throw null;
        }
        // Stacking from the end does not scroll by itself; it changes how items are anchored on
        // the next layout, so the list's final items are shown.
        layoutManager.setStackFromEnd(true);
    }
}
