package me.evtelor.app.data.network.model

import k.h.d.v.b

/**
 * mediaData maps to the "data" key, like the data field in NotificationListResponse.
 */
data class PhotoTilesResponse(
    @b("data")
    val mediaData: Items
)
