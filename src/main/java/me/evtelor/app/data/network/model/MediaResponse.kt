package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * mediaData is tagged "data", the same string MediaUrls uses for its URLData.
 */
data class MediaResponse(
    @b("data")
    val mediaData: MediaData
)
