/*
 * Carries an IntArray of IDs under the JSON key notifications.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class NotificationSeenModel(
    @SerializedName("notifications")
    val ids: IntArray
)
