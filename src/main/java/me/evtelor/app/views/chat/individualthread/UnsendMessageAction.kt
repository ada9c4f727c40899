/*
 * Unsends the message at a given position. It updates the repository row by message id and digest,
 * then posts a MessageRecord event with the partner id, message id, position and digest.
 */
package me.evtelor.app.views.chat.individualthread

import app.models.MessageRecord

import org.greenrobot.eventbus.EventBus

class UnsendMessageAction(
    private val activity: ChatActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val targetUserId = activity.targetUserId
        // The !! throws a NullPointerException if messages is null or the row has no messageID.
        val messageId = activity.messages?.get(position)?.messageID!! .toInt()
        val messageIndex = position
        val digest = activity.messages?.get(messageIndex)?.digest
        // The repository is updated before the event is posted, so the local row changes first.
        activity.chatViewModel.messageThreadRepository.updateMessage(
            messageId.toInt(),
            digest
        )
        EventBus.getDefault().post(
            MessageRecord(
                targetUserId,
                messageId.toInt(),
                messageIndex,
                digest
            )
        )
    }

}
