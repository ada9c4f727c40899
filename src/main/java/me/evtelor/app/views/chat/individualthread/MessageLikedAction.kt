/*
 * Binds a message position to the activity's reaction handler, so a menu can hold it as a plain
 * no-argument action.
 */
package me.evtelor.app.views.chat.individualthread

/**
 * The "Like"/"Unlike" item of the message menu: toggles this user's like on the message at
 * position, as a double tap does.
 */
class MessageLikedAction(private val activity: ChatActivity, private val position: Int) : () -> Unit {
    override fun invoke() {
        activity.onReactionClick(position)
    }
}
