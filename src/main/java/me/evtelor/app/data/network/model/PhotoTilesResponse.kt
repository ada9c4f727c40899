package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * mediaData maps to the "data" key, like the data field in NotificationListResponse.
 */
data class PhotoTilesResponse(
    @b("data")
    val mediaData: Items
)
