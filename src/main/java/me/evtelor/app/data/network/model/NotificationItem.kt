package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * Both fields are non-null, unlike the nullable fields of each item.
 */
data class NotificationItem(
    @b("items") val items: ArrayList<NotificationDetails>,
    @b("nextCursor") val nextCursor: String
)
