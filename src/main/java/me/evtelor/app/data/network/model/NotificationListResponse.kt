package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Wraps the item page under the "data" key; it stays reassignable.
 */
data class NotificationListResponse(
    @b("data") var data: NotificationItem
)
