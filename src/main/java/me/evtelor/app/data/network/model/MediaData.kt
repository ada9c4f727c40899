package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * The property names differ from their b strings: mediaUrl is "large" and lowResMediaUrl is
 * "small".
 */
data class MediaData (

    @b("large")
    val mediaUrl: String,
    @b("small")
    val lowResMediaUrl: String,
    @b("id")
    val mediaID: Int

)
