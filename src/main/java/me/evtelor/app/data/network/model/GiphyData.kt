/*
 * Maps one entry of GiphyModel's list: its id and its images object.
 */
package me.evtelor.app.data.network.model

import com.google.gson.annotations.SerializedName

data class GiphyData(
    @SerializedName("images")
    var imageData: GiphyImageData,
    @SerializedName("id")
    var id: String
)
