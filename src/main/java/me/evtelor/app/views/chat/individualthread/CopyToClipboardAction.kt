/*
 * Copies the text of the message at a given position in ChatActivity's list to the clipboard and
 * shows a toast.
 */
package me.evtelor.app.views.chat.individualthread

import android.widget.Toast

/**
 * Implements () -> Unit, so an instance can be stored in a function-typed field and invoked later.
 */
class CopyToClipboardAction(private val activity: ChatActivity, private val position: Int) : () -> Unit {
    override fun invoke() {
        if (activity.messages != null) {
            val chatViewEntity = activity.messages?.get(position)
            if (chatViewEntity != null) {
                val text = chatViewEntity.messageContent
                if (text != null) {
                    ChatActivity.copyToClipboard(activity, text)
                }
            }
        }
        // The toast is shown even when no text was copied because the list, row or text was null.
        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

}
