package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName as b

/**
 * Both fields are mutable vars and declared non-null.
 */
data class GiphyData(
    @b("images")
    var imageData: GiphyImageData,
    @b("id")
    var id: String
)
