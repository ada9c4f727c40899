/*
 * Holds one notification's display values in memory; imageList defaults to an empty array and
 * notificationType can be reassigned.
 */
package me.evtelor.app.data.network.model

import me.evtelor.app.enum_.Notification

data class NotificationData(
    val userProfilePicture: Int,
    val userName: String,
    val notificationMessage: String,
    val dateTime: String,
    var notificationType: Notification,
    var imageList: Array<Int> = arrayOf()
)
