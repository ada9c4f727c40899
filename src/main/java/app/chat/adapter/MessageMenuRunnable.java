/*
 * Builds and shows the long-press menu for one chat row. run() first calls
 * ViewUtils.handleLongPress on the row, then reads the message at position from activity.messages
 * and collects menu labels and matching actions in two parallel lists, in the fixed order Save,
 * Copy, Unsend, then Like or Unlike. It next picks a placement code from the row's bounds relative
 * to the app bar and the chat list, and from the adapter view type. Finally it disables the chat
 * list and shows a Tooltip anchored on the row, storing the dialog in activity.dialog2, where
 * ChatTouchListener reads it to dismiss the menu on a long drag.
 */
package app.chat.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ble.scan.ViewUtils;
import app.tooltip.Tooltip;
import app.util.DisplayUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.evtelor.app.R;
import me.evtelor.app.customview.TrimmedTextView;
import me.evtelor.app.data.network.model.ChatMessageData;
import me.evtelor.app.enum_.ChatReaction;
import me.evtelor.app.views.chat.individualthread.ChatActivity;
import me.evtelor.app.views.chat.individualthread.CopyToClipboardAction;
import me.evtelor.app.views.chat.individualthread.MessageLikedAction;
import me.evtelor.app.views.chat.individualthread.LongClickNoOpAction;
import me.evtelor.app.views.chat.individualthread.UnsendMessageAction;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;
import me.evtelor.app.views.chat.individualthread.ChatLayoutManager;

/**
 * Holds the row view, its position and the activity, so the menu work can run as a Runnable; all
 * three are fixed at construction.
 */
public final class MessageMenuRunnable implements Runnable {
    public final View rowItemView;
    /**
     * position indexes both activity.messages and the chat adapter, so the two must describe the
     * same rows.
     */
    public final int position;
    public final ChatActivity activity;

    @Override
    public final void run() {
        View rowItemView = this.rowItemView;
        int position = this.position;
        ChatActivity activity = this.activity;
        ChatActivity.Companion companion = ChatActivity.Companion;
        ChatAdapter.MessageType gifSender = ChatAdapter.MessageType.CONTENT_GIF_SENDER;
        ChatAdapter.MessageType textReceiver = ChatAdapter.MessageType.CONTENT_TEXT_RECEIVER;
        ChatAdapter.MessageType imageReceiver = ChatAdapter.MessageType.CONTENT_IMAGE_RECEIVER;
        ChatAdapter.MessageType textSender = ChatAdapter.MessageType.CONTENT_TEXT_SENDER;
        ChatAdapter.MessageType imageSender = ChatAdapter.MessageType.CONTENT_IMAGE_SENDER;
        ViewUtils.handleLongPress(rowItemView);
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        // This line and the lookups below only log the requested position and the first fully
        // visible and last visible positions, with a null first view logged as -1; they do not
        // affect the menu.
        StringBuilder positionLog = new StringBuilder().append("position ").append(position).append(" FirstVisible ");
        ChatLayoutManager chatViewManager = activity.chatViewManager;
        int childCount = chatViewManager.getChildCount();
        // Set to 1 further down only when the message id is exactly 0, which suppresses the Like
        // item.
        int isZeroMessageId = 0;
        View firstVisibleView = chatViewManager.findViewByPosition(chatViewManager.findFirstCompletelyVisibleItemPosition());
        // Stays -1 when the view type matches none of the sender or receiver types checked below,
        // and that value is passed to the Tooltip as is.
        int tooltipPosition = -1;
        StringBuilder visibleLog = positionLog.append(firstVisibleView == null ? -1 : chatViewManager.getPosition(firstVisibleView))
                .append(" Last Item ");
        LinearLayoutManager layoutManager = activity.chatViewManager;
        logger.d(visibleLog.append(layoutManager.findLastVisibleItemPosition()).toString());
        List messages = activity.messages;
        ChatMessageData message;
        Integer messageSubType;
        // A null message list or a null entry leaves messageSubType null; the value is only
        // logged.
        if (messages != null && (message = (ChatMessageData) messages.get(position)) != null) {
            messageSubType = message.getMessageSubType();
        } else {
            messageSubType = null;
        }
        logger.d(" message sub type : " + messageSubType);
        // Filled with the row's screen x and y purely for logging.
        int[] location = {0, 0};
        rowItemView.getLocationOnScreen(location);
        logger.d("child locations " + location[0] + " y: " + location[1] + " ");
        logger.d("textContent1 locations " + location[0] + " y: " + location[1] + " view : "
                + (TrimmedTextView) rowItemView.findViewById(R.id.textContent1));
        // Labels and actions are kept in step: the label at index i runs the action at index i, so
        // each add to one list is paired with an add to the other.
        ArrayList<String> menuItems = new ArrayList<>();
        ArrayList<Function0<Unit>> menuActions = new ArrayList<>();

        // "Save" for sent or received images
        List imageSenderMessages = activity.messages;
        ChatMessageData imageSenderMessage;
        int isImageSender;
        if (imageSenderMessages != null && (imageSenderMessage = (ChatMessageData) imageSenderMessages.get(position)) != null
                && imageSenderMessage.getMessageSubType() == imageSender.getValue()) {
            isImageSender = 1;
        } else {
            isImageSender = 0;
        }
        // An image row, sent or received, gets Save bound to the activity's shared
        // saveMediaAction. The sender check runs first and the receiver check only when it fails,
        // so Save is added at most once.
        if (isImageSender == 0) {
            List imageReceiverMessages = activity.messages;
            ChatMessageData imageReceiverMessage;
            int isImageReceiver;
            if (imageReceiverMessages != null
                    && (imageReceiverMessage = (ChatMessageData) imageReceiverMessages.get(position)) != null
                    && imageReceiverMessage.getMessageSubType() == imageReceiver.getValue()) {
                isImageReceiver = 1;
            } else {
                isImageReceiver = 0;
            }
            if (isImageReceiver != 0) {
                menuItems.add("Save");
                menuActions.add(activity.saveMediaAction);
            }
        } else {
            menuItems.add("Save");
            menuActions.add(activity.saveMediaAction);
        }

        // "Copy" for sent or received text
        List textSenderMessages = activity.messages;
        ChatMessageData textSenderMessage;
        int isTextSender;
        if (textSenderMessages != null && (textSenderMessage = (ChatMessageData) textSenderMessages.get(position)) != null
                && textSenderMessage.getMessageSubType() == textSender.getValue()) {
            isTextSender = 1;
        } else {
            isTextSender = 0;
        }
        // Copy is offered for text rows in either direction, bound to a CopyToClipboardAction for
        // this position.
        boolean canCopy = isTextSender != 0;
        if (!canCopy) {
            List textReceiverMessages = activity.messages;
            ChatMessageData textReceiverMessage;
            int isTextReceiver;
            if (textReceiverMessages != null
                    && (textReceiverMessage = (ChatMessageData) textReceiverMessages.get(position)) != null
                    && textReceiverMessage.getMessageSubType() == textReceiver.getValue()) {
                isTextReceiver = 1;
            } else {
                isTextReceiver = 0;
            }
            canCopy = isTextReceiver != 0;
        }
        if (canCopy) {
            menuItems.add("Copy");
            menuActions.add(new CopyToClipboardAction(activity, position));
        }

        // "Unsend" for sent text, images and gifs
        List sentTextMessages = activity.messages;
        ChatMessageData sentTextMessage;
        int isSentText;
        if (sentTextMessages != null && (sentTextMessage = (ChatMessageData) sentTextMessages.get(position)) != null
                && sentTextMessage.getMessageSubType() == textSender.getValue()) {
            isSentText = 1;
        } else {
            isSentText = 0;
        }
        // Unsend is limited to the sender's own text, image or gif rows. A sent gif row gets
        // Unsend but neither Save nor Copy, since those check only image and text types.
        boolean canUnsend = isSentText != 0;
        if (!canUnsend) {
            List sentImageMessages = activity.messages;
            ChatMessageData sentImageMessage;
            int isSentImage;
            if (sentImageMessages != null && (sentImageMessage = (ChatMessageData) sentImageMessages.get(position)) != null
                    && sentImageMessage.getMessageSubType() == imageSender.getValue()) {
                isSentImage = 1;
            } else {
                isSentImage = 0;
            }
            canUnsend = isSentImage != 0;
            if (!canUnsend) {
                List sentGifMessages = activity.messages;
                ChatMessageData sentGifMessage;
                int isSentGif;
                if (sentGifMessages != null && (sentGifMessage = (ChatMessageData) sentGifMessages.get(position)) != null
                        && sentGifMessage.getMessageSubType() == gifSender.getValue()) {
                    isSentGif = 1;
                } else {
                    isSentGif = 0;
                }
                canUnsend = isSentGif != 0;
            }
        }
        if (canUnsend) {
            menuItems.add("Unsend");
            menuActions.add(new UnsendMessageAction(activity, position));
        }

        // "Unlike" for liked messages, otherwise "Like" for messages that have a real id
        List youLikedMessages = activity.messages;
        ChatMessageData youLikedMessage;
        int isYouLiked;
        if (youLikedMessages != null && (youLikedMessage = (ChatMessageData) youLikedMessages.get(position)) != null
                && youLikedMessage.getMessageReactionID() == ChatReaction.YOU_LIKED.getValue()) {
            isYouLiked = 1;
        } else {
            isYouLiked = 0;
        }
        // A reaction id of YOU_LIKED or BOTH_LIKED counts as liked and yields Unlike. Both Like
        // and Unlike use a MessageLikedAction for this position.
        boolean isLiked = isYouLiked != 0;
        if (!isLiked) {
            List bothLikedMessages = activity.messages;
            ChatMessageData bothLikedMessage;
            int isBothLiked;
            if (bothLikedMessages != null && (bothLikedMessage = (ChatMessageData) bothLikedMessages.get(position)) != null
                    && bothLikedMessage.getMessageReactionID() == ChatReaction.BOTH_LIKED.getValue()) {
                isBothLiked = 1;
            } else {
                isBothLiked = 0;
            }
            isLiked = isBothLiked != 0;
        }
        if (isLiked) {
            menuItems.add("Unlike");
            menuActions.add(new MessageLikedAction(activity, position));
        } else {
            List idMessages = activity.messages;
            ChatMessageData idMessage;
            Integer messageId;
            if (idMessages != null && (idMessage = (ChatMessageData) idMessages.get(position)) != null) {
                messageId = idMessage.getMessageID();
            } else {
                messageId = null;
            }
            // Like needs a non-null message id other than 0; a null id or an id of 0 gives no like
            // item at all. Example: a received text with id 42 and no reaction yields Copy, Like,
            // while a sent image with id 0 and no reaction yields Save, Unsend.
            if (messageId != null) {
                List zeroIdMessages = activity.messages;
                if (zeroIdMessages != null) {
                    ChatMessageData zeroIdMessage = (ChatMessageData) zeroIdMessages.get(position);
                    if (zeroIdMessage != null && zeroIdMessage.getMessageID() == 0) {
                        isZeroMessageId = 1;
                    }
                }
                if (isZeroMessageId == 0) {
                    menuItems.add("Like");
                    menuActions.add(new MessageLikedAction(activity, position));
                }
            }
        }

        // The row's visible bounds and the app bar's bounds are both taken with
        // getGlobalVisibleRect, so they can be compared directly below.
        Rect rowRect = new Rect();
        rowItemView.getGlobalVisibleRect(rowRect);
        ViewGroup focusedChatView = activity.chatView;
        focusedChatView.clearFocus();
        RecyclerView chatView = activity.chatView;
        // The view type comes from the adapter rather than from the message data, so placement
        // follows how the row is drawn.
        RecyclerView.Adapter adapter = chatView.getAdapter();
        Integer viewType;
        if (adapter == null) {
            viewType = null;
        } else {
            viewType = adapter.getItemViewType(position);
        }
        int viewTypeValue = viewType;
        ChatAdapter.MessageType gifReceiver = ChatAdapter.MessageType.CONTENT_GIF_RECEIVER;
        // threshold (50dp) and margin (15dp) are converted to pixels, so both scale with screen
        // density.
        int threshold = DisplayUtils.dpToPx(50);
        Rect appBarRect = new Rect();
        ((RelativeLayout) activity.findViewById(R.id.appBar)).getGlobalVisibleRect(appBarRect);
        float margin = DisplayUtils.dpToPxFloat(15.0F);
        StringBuilder heightLog = new StringBuilder().append(" chatView.height ");
        ViewGroup measuredChatView = activity.chatView;
        logger.d(heightLog.append(measuredChatView.getHeight()).append(" threshold ").append(threshold).toString());
        // Place the menu above the row when there is room below the app bar, otherwise below or over it
        if (rowRect.top - appBarRect.bottom > threshold + margin) {
            if (viewTypeValue == gifSender.getValue() || viewTypeValue == imageSender.getValue()
                    || viewTypeValue == textSender.getValue()) {
                tooltipPosition = 4;
            } else if (viewTypeValue == imageReceiver.getValue() || viewTypeValue == textReceiver.getValue()) {
                tooltipPosition = 5;
            } else if (viewTypeValue == gifReceiver.getValue()) {
                tooltipPosition = 0;
            }
        } else {
            // Otherwise the row bottom plus threshold is compared with the chat list height. If it
            // fits, sender, image-or-text receiver and gif receiver rows get 7, 6 and 1; if not,
            // they get 9, 8 and 10.
            int bottomWithThreshold = rowRect.bottom + threshold;
            ViewGroup boundsChatView = activity.chatView;
            if (bottomWithThreshold <= boundsChatView.getHeight()) {
                if (viewTypeValue == gifSender.getValue() || viewTypeValue == imageSender.getValue()
                        || viewTypeValue == textSender.getValue()) {
                    tooltipPosition = 7;
                } else if (viewTypeValue == imageReceiver.getValue() || viewTypeValue == textReceiver.getValue()) {
                    tooltipPosition = 6;
                } else if (viewTypeValue == gifReceiver.getValue()) {
                    tooltipPosition = 1;
                }
            } else if (viewTypeValue == gifSender.getValue() || viewTypeValue == imageSender.getValue()
                    || viewTypeValue == textSender.getValue()) {
                tooltipPosition = 9;
            } else if (viewTypeValue == imageReceiver.getValue() || viewTypeValue == textReceiver.getValue()) {
                tooltipPosition = 8;
            } else if (viewTypeValue == gifReceiver.getValue()) {
                tooltipPosition = 10;
            }
        }
        // The chat list is disabled just before the tooltip is created.
        ViewGroup disabledChatView = activity.chatView;
        disabledChatView.setEnabled(false);
        Window window = activity.getWindow();
        Tooltip tooltip = new Tooltip(activity, window, rowItemView, tooltipPosition);
        tooltip.addItems(menuItems, menuActions);
        // Storing the returned dialog in dialog2 lets ChatTouchListener measure drag distance and
        // dismiss the menu; LongClickNoOpAction is passed to show.
        activity.dialog2 = tooltip.show(new LongClickNoOpAction());
    }

    public MessageMenuRunnable(View rowItemView, int position, ChatActivity activity) {
        this.rowItemView = rowItemView;
        this.position = position;
        this.activity = activity;
    }
}
