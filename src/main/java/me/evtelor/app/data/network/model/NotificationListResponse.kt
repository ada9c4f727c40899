/*
 * Wraps a single NotificationItem read from the JSON key data.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class NotificationListResponse(
    @SerializedName("data") var data: NotificationItem
)
