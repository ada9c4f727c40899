/*
 * List-row model for a message, with no JSON key mapping; isUserAvailable defaults to true.
 */
package me.evtelor.app.data.network.model

data class MessageItem(
    val userProfilePicture: Int,
    val userName: String,
    val lastMessage: String,
    val dateTime: String,
    var isUnreadMessageAvailable: Boolean,
    var isUserAvailable: Boolean = true
)
