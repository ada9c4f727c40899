package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * IntArray makes data-class equality and hashing compare ids by reference, not content.
 */
data class NotificationSeenModel(
    @b("notifications")
    val ids: IntArray
)
