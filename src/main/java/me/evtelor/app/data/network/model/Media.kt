/*
 * Gson model that pairs a numeric "id" with a "url" value of type URL.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class Media (
    @SerializedName("id")
    val id: Int,
    @SerializedName("url")
    val url: URL
)
