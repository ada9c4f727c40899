/*
 * One image url paired with the HeaderData that goes with it.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class URLS(
    @SerializedName("url") val url: String,
    @SerializedName("headers") val headerData: HeaderData
)
