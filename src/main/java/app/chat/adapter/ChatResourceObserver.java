/*
 * Applies a chat-thread network result to the chat activity. On success it reads the thread data,
 * stores the thread ID, asks the view model to select that thread when the ID is positive, then
 * copies the muted and frozen flags into the activity, broadcasting the mute state and refreshing
 * the header. Failure statuses show a system error anchored to the chat list, loading is only
 * logged, and a null resource is ignored.
 */
package app.chat.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.AlertWindow;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.BasicChatData;
import me.evtelor.app.views.chat.individualthread.ChatActivity;

public final class ChatResourceObserver implements Observer {
    public final ChatActivity activity;

    public ChatResourceObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        ChatActivity chatActivity = activity;
        Resource chatResource = (Resource) data;
        ChatActivity.Companion companion = ChatActivity.Companion;
        String API_CALL_FAILURE;
        if (chatResource != null) {
            // Branches on the status enum's ordinal, so each case depends on the declaration order
            // of the status constants; reordering them changes which branch runs.
            switch (chatResource.getStatus().ordinal()) {
                case 0:
                    // Network call success
                    try {
                        // Getting thread ID from the response
                        BasicChatData chatData = (BasicChatData) chatResource.getData();
                        // A missing data object or thread data yields a null ID, which the next
                        // check turns into a NullPointerException; the catch below only handles
                        // NumberFormatException, so that exception propagates.
                        Integer threadId = chatData != null && chatData.getThreadData() != null ? chatData.getThreadData().getThreadID() : null;
                        Intrinsics.checkNotNull(threadId);
                        chatActivity.threadId = threadId;

                        // Only a positive ID triggers message selection; zero or a negative ID is
                        // still stored but nothing is selected.
                        if (chatActivity.threadId > 0) {
                            chatActivity.getChatViewModel().selectMessage(chatActivity.threadId);
                        }

                        // Checking muted status from response
                        Boolean muted = ((BasicChatData) chatResource.getData()).getThreadData().getMuted();
                        // A null muted flag keeps the activity's previous mute state and sends no
                        // broadcast.
                        if (muted != null) {
                            chatActivity.isMuted = muted;
                            chatActivity.sendMuteBroadcast();
                        }

                        // Checking chat is enabled or not
                        Boolean frozen = ((BasicChatData) chatResource.getData()).getThreadData().getFrozen();
                        if (frozen != null) {
                            // The frozen value is copied unchanged into isUserEnabled before the
                            // header is redrawn; a null leaves both untouched.
                            chatActivity.isUserEnabled = frozen;
                            chatActivity.updateHeader();
                        }
                    } catch (NumberFormatException exception) {
                        timber.log.Timber.d("ERROR: Number format exception");
                    }
                    timber.log.Timber.d("Success");
                    break;
                case 1:
                    // Network call failure
                    API_CALL_FAILURE = chatActivity.getResources().getString(R.string.error_msg_1);
                    Intrinsics.checkNotNullExpressionValue(API_CALL_FAILURE, "resources.getString(R.string.error_msg_1)");
                    RecyclerView failureView = chatActivity.chatView;
                    if (failureView != null) {
                        // The error popup is anchored to the chat list, so chatView must already
                        // be initialized when a failure arrives.
                        AlertWindow.showSystemError(chatActivity, API_CALL_FAILURE, failureView, 0, 8);
                        break;
                    } else {
                        // An unset chatView raises an uninitialized-property exception instead of
                        // showing the error; the throw after it is never reached because that call
                        // always throws.
                        Intrinsics.throwUninitializedPropertyAccessException("chatView");
                        throw null;
                    }
                // This status ordinal produces no UI change and no log.
                case 4:
                    // No action for this status
                    break;
                case 8:
                    timber.log.Timber.d("Loading");
                    break;
                // Every ordinal not listed, including 2, 3 and 5 to 7, is treated as a failure and
                // shows the same error as case 1.
                default:
                    // Other cases of network call failure
                    API_CALL_FAILURE = chatActivity.getResources().getString(R.string.error_msg_1);
                    Intrinsics.checkNotNullExpressionValue(API_CALL_FAILURE, "resources.getString(R.string.error_msg_1)");
                    RecyclerView chatView = chatActivity.chatView;
                    if (chatView != null) {
                        AlertWindow.showSystemError(chatActivity, API_CALL_FAILURE, chatView, 0, 8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatView");
                        throw null;
                    }
            }
        }
    }
}
