/*
 * Top-level result: the data array becomes giphyDataList and pagination becomes GiphyPagination,
 * nesting down through GiphyImageData to ImageMetaData's url.
 */
package me.evtelor.app.data.network.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class GiphyModel(
        @SerializedName("data")
        var giphyDataList: ArrayList<GiphyData>,
        @SerializedName("pagination")
        var pagination: GiphyPagination
)
