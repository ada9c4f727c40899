/*
 * Sends the typed chat message. On tap it reads the message field, builds a ChatMessageData with a
 * timestamp ahead of now, a hash-based message ID and the thread repository's latest ID as sender,
 * and inserts it through the view model's repository. It then posts a ContentDigestEntry on the
 * default EventBus, clears the field, disables the send button and sets canSendTyping back to
 * true.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.models.ContentDigestEntry;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.R;
import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.views.chat.individualthread.ChatActivity;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class SendMessageClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public SendMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ChatActivity chatActivity = activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("message => " + ((EditText) chatActivity.findViewById(R.id.messageContent)).getText());
        ChatViewModel viewModel = chatActivity.getChatViewModel();
        String content = ((EditText) chatActivity.findViewById(R.id.messageContent)).getText().toString();
        long targetUserId = chatActivity.targetUserId;
        // Empty text is not checked here; SendButtonTextWatcher disables the send button whenever
        // the field is empty.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(content, "content");
        timber.log.Timber.tag("SendDebug");
        // The date below is 10 seconds after now in the default locale and time zone;
        // SimpleDateFormat pads milliseconds to six digits, so 12:00:00.123 becomes
        // 12:00:10.000123 followed by an offset such as +00:00.
        logger.d("send message in VM");
        // Message date, set 10 seconds ahead of the current time
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 10000));
        // The ID hashes the text together with a random int, so sending identical text twice
        // produces different IDs in all but rare cases.
        String messageId = viewModel.md5Hex(content + viewModel.random.nextInt());
        // The repository's latest ID is used as the sender ID for both the stored message and the
        // event below.
        long senderId = viewModel.messageThreadRepository.getLatestId();
        int messageType = ChatAdapter.MessageType.CONTENT_TEXT_SENDER.getValue();
        // Only date, sender, target, type, content and ID come from this method; the other
        // arguments are fixed constants.
        ChatMessageData message = new ChatMessageData(null, date, 0, senderId, Long.valueOf(targetUserId), messageType, 0, content, messageId, 69, null);
        viewModel.messageThreadRepository.insertMessage(message, 0);
        timber.log.Timber.tag("MessageService");
        logger.d("date == > " + date);
        // The event carries the same content, ID and sender as the stored message, so listeners
        // can match it to the stored row.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ContentDigestEntry(content, targetUserId, 1, messageId, senderId));
        ((EditText) chatActivity.findViewById(R.id.messageContent)).setText((CharSequence) null);
        ((ImageView) chatActivity.findViewById(R.id.chatSend)).setImageResource(R.drawable.ic_chat_send);
        ((ImageView) chatActivity.findViewById(R.id.chatSend)).setEnabled(false);
        // Restores the same flag that EnableFlagRunnable sets, so typing status can be sent again
        // after a message goes out.
        chatActivity.canSendTyping = true;
    }
}
