package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * Wraps the item page under the "data" key; it stays reassignable.
 */
data class NotificationListResponse(
    @b("data") var data: NotificationItem
)
