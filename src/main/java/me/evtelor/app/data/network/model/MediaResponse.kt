/*
 * Gson envelope whose "data" key holds one MediaData.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class MediaResponse(
    @SerializedName("data")
    val mediaData: MediaData
)
