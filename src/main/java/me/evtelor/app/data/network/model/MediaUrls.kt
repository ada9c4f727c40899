/*
 * Gson envelope whose "data" key holds one URLData.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class MediaUrls(
    @SerializedName("data")
    val data: URLData
)
