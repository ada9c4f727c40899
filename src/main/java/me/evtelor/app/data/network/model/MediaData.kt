/*
 * Gson model that maps the JSON keys "large" and "small" to the two media URLs, and "id" to
 * mediaID.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class MediaData (

    @SerializedName("large")
    val mediaUrl: String,
    @SerializedName("small")
    val lowResMediaUrl: String,
    @SerializedName("id")
    val mediaID: Int

)
