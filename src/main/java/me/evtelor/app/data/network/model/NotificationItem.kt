package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Both fields are non-null, unlike the nullable fields of each item.
 */
data class NotificationItem(
    @b("items") val items: ArrayList<NotificationDetails>,
    @b("nextCursor") val nextCursor: String
)
